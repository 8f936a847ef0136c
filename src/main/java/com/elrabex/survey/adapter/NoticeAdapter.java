/*
 * Shows a list of Tag items as rows made of a single text view, each holding the item's title. A
 * new row view is inflated on every call, so no holder is kept and no state is shared between
 * rows.
 */
package com.elrabex.survey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrabex.survey.R;
import com.elrabex.survey.model.Tag;

import java.util.List;

/**
 * <h1><code>NoticeAdapter</code></h1>
 */
public final class NoticeAdapter extends BaseAdapter {

	Context context;
	List<Tag> notices;

	public NoticeAdapter(Context context, List<Tag> notices) {
		super();
		this.context = context;
		this.notices = notices;
	}

	@Override
	public final int getCount() {
		return notices.size();
	}

	@Override
	public final Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each call inflates a fresh row. Only the title text is set,
		// and nothing from a previous item can carry over.
		View noticeView = LayoutInflater.from(context).inflate(
				R.layout.notice_item_layout, null);
		TextView noticeTextView = (TextView) noticeView
				.findViewById(R.id.text_notice_item);
		noticeTextView.setText(notices.get(position).getTitle());
		return noticeView;
	}

}
