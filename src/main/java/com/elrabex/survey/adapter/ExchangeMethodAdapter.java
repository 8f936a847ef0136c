/*
 * Supplies list rows for a list of ExchangeMethod items. A row layout is inflated only when no
 * recycled view is offered, and its two text views are cached in an ExchangeMethodHolder stored as
 * the view's tag. Each row shows the item's value in one of the two text views, chosen by whether
 * the item is enabled, and hides the other.
 */
package com.elrabex.survey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrabex.survey.R;
import com.elrabex.survey.model.ExchangeMethod;

import java.util.List;

public final class ExchangeMethodAdapter extends BaseAdapter {

	Context context;
	/**
	 * The caller's list is kept by reference, not copied, so getCount, getItem and getView always
	 * read its current contents.
	 */
	List<ExchangeMethod> exchangeItems;

	public ExchangeMethodAdapter(Context context,
			List<ExchangeMethod> exchangeItems) {
		super();
		this.context = context;
		this.exchangeItems = exchangeItems;
	}

	@Override
	public final int getCount() {
		return exchangeItems.size();
	}

	@Override
	public final Object getItem(int position) {
		return exchangeItems.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row id is just the position, so the id follows the slot and not the item when items
		// are inserted or removed.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		ExchangeMethodHolder exchangeMethodHolder;
		// A null convertView means there is no recycled row, so the row is inflated and its holder
		// built once. Otherwise the holder saved in the tag is reused, which skips the
		// findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.exchange_item_method_layout, null);
			exchangeMethodHolder = new ExchangeMethodHolder(this);
			exchangeMethodHolder.nameView = (TextView) convertView
					.findViewById(R.id.text_name_exhange_item);
			exchangeMethodHolder.subNameView = (TextView) convertView
					.findViewById(R.id.text_sub_name_exhange_item);
			convertView.setTag(exchangeMethodHolder);
		} else {
			exchangeMethodHolder = (ExchangeMethodHolder) convertView.getTag();
		}
		ExchangeMethod exchangeMethodItem = exchangeItems.get(position);
		// Both branches set the visibility of both views because a recycled row may still show the
		// other state. For example, a row first bound to an enabled item and then to a disabled
		// one must hide nameView again.
		if (exchangeMethodItem.isEnabled()) {
			exchangeMethodHolder.nameView.setText(exchangeMethodItem.getValue());
			exchangeMethodHolder.nameView.setVisibility(View.VISIBLE);
			exchangeMethodHolder.subNameView.setVisibility(View.GONE);
		} else {
			exchangeMethodHolder.subNameView.setText(exchangeMethodItem
					.getValue());
			exchangeMethodHolder.nameView.setVisibility(View.GONE);
			exchangeMethodHolder.subNameView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
