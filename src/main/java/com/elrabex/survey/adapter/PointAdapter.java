/*
 * Binds a list of PointItem objects to rows that show a name and a total. Rows are reused through
 * a PointHolder kept in each view's tag.
 */
package com.elrabex.survey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrabex.survey.R;
import com.elrabex.survey.model.PointItem;

import java.util.List;

public final class PointAdapter extends BaseAdapter {

	Context context;
	/**
	 * Read directly by getCount, getItem and getView. The adapter keeps the caller's list itself
	 * rather than a copy.
	 */
	List<PointItem> points;

	
	
	public PointAdapter(Context context, List<PointItem> points) {
		super();
		this.context = context;
		this.points = points;
	}

	@Override
	public final int getCount() {
		return points.size();
	}

	@Override
	public final Object getItem(int position) {
		return points.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressWarnings("ConstantConditions")	
	public final View getView(int position, View convertView, ViewGroup parent) {

		PointHolder pointHolder;
		// Only a freshly inflated row gets a new holder. A recycled row already carries one from
		// an earlier call, and its text views are overwritten below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.point_item_layout, null);
			pointHolder = new PointHolder(this);
			pointHolder.nameView = (TextView) convertView
					.findViewById(R.id.text_point_name);
			pointHolder.pointView = (TextView) convertView
					.findViewById(R.id.text_point_point);
			convertView.setTag(pointHolder);
		} else {
			pointHolder = (PointHolder) convertView.getTag();
		}
		PointItem pointItem = points.get(position);
		pointHolder.nameView.setText(pointItem.getName());
		// Both text fields are set on every call, so a recycled row shows no leftover values from
		// its previous item.
		pointHolder.pointView.setText(pointItem.getTotal());
		return convertView;
	}

}
