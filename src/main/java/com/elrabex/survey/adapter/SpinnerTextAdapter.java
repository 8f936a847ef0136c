/*
 * Spinner adapter over a plain object array whose entries are shown as text. The closed spinner
 * uses the platform simple_spinner_item layout at text size 18, and the drop-down list uses
 * simple_spinner_dropdown_item at size 22, both in black. Entries are cast to String when bound.
 */
package com.elrabex.survey.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elrabex.survey.R;

/**
 * <h1><code>SpinnerTextAdapter</code></h1>
 */
public final class SpinnerTextAdapter extends ArrayAdapter {

	Context context;
	Object[] items;

	/**
	 * 构造函数
	 */
	public SpinnerTextAdapter(Context context, Object[] items) {
		// The superclass gets the same array and keeps using it for getCount and getItem. Both
		// view methods below are overridden, however, and inflate platform layouts instead of the
		// layout passed here.
		super(context, R.layout.spinner_text, items);
		this.context = context;
		this.items = items;
	}

	/*
	 * 下拉菜单的item
	 */
	@Override
	public final View getDropDownView(final int position, View convertView,
			final ViewGroup parent) {
		// Inflating against the parent with attachToRoot false gives the row layout params suited
		// to the parent without adding it to the parent.
		if (convertView == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			convertView = layoutInflater.inflate(
					android.R.layout.simple_spinner_dropdown_item, parent,
					false);
		}
		TextView textView = (TextView) convertView
				.findViewById(android.R.id.text1);
		// Every entry must be a String; any other type makes this cast throw ClassCastException.
		textView.setText((String) items[position]);
		textView.setTextSize(22);
		textView.setTextColor(Color.BLACK);

		return convertView;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public final View getView(final int position, View convertView,
			final ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			convertView = layoutInflater.inflate(
					android.R.layout.simple_spinner_item, parent, false);
		}
		TextView textView = (TextView) convertView
				.findViewById(android.R.id.text1);
		// The same String cast applies here, with a smaller text size than the drop-down rows.
		textView.setText((String) items[position]);
		textView.setTextSize(18);
		textView.setTextColor(Color.BLACK);
		return convertView;
	}
}
