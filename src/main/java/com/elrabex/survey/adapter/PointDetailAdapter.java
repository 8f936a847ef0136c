/*
 * Binds a list of PointDetailItem objects to rows showing a point value and a time. Each row is
 * inflated once, and its text views are cached in a PointDetailHolder stored as the row's tag for
 * reuse.
 */
package com.elrabex.survey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrabex.survey.R;
import com.elrabex.survey.model.PointDetailItem;

import java.util.List;

public final class PointDetailAdapter extends BaseAdapter{
	
	Context context;
	List<PointDetailItem> details;
	public PointDetailAdapter(Context context,List<PointDetailItem> details){
		super();
		this.context=context;
		this.details=details;
		
	}

	@Override
	public final int getCount() {
		
		return details.size();
	}

	@Override
	public final Object getItem(int position) {
		
		return details.get(position);
	}

	@Override
	public final long getItemId(int position) {
		
		// The position doubles as the item id, so ids are not tied to particular detail items.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		PointDetailHolder pointDetailHolder;
		// A new row gets a holder attached by setTag. A recycled row hands back the same holder
		// through getTag, so the cast below matches what was stored here.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.point_detail_item_layout, null);
			pointDetailHolder=new PointDetailHolder(this);
			pointDetailHolder.pointView=(TextView)convertView.findViewById(R.id.text_point_detail_point);
			pointDetailHolder.dateView=(TextView)convertView.findViewById(R.id.text_point_detail_date);
			convertView.setTag(pointDetailHolder);			
		}else{
			pointDetailHolder=(PointDetailHolder)convertView.getTag();
		}
		PointDetailItem pointDetailItem=details.get(position);
		// Both views are rewritten on every bind, so a reused row never shows the previous
		// detail's point or time.
		pointDetailHolder.pointView.setText(pointDetailItem.getPoint());
		pointDetailHolder.dateView.setText(pointDetailItem.getTime());
		return convertView;
	}

}
