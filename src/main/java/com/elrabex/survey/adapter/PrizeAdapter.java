/*
 * Binds a list of Prize objects to rows with a photo, name, point cost and price. Rows are
 * recycled through a PrizeHolder stored in the view tag. The photo comes from a bitmap the prize
 * already holds, and nothing is loaded here.
 */
package com.elrabex.survey.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrabex.survey.R;
import com.elrabex.survey.model.Prize;

import java.util.List;

/**
 * <h1><code>PrizeAdapter</code></h1>
 */
public final class PrizeAdapter extends BaseAdapter {

	Context context;
	List<Prize> prizes;
	/**
	 * Log tag for the photo value printed on every bind.
	 */
	private String tag = "PrizeAdapter";

	public PrizeAdapter(Context context, List<Prize> prizes) {
		super();
		this.context = context;
		this.prizes = prizes;
	}

	@Override
	public final int getCount() {

		return prizes.size();
	}

	@Override
	public final Object getItem(int position) {

		return prizes.get(position);
	}

	@Override
	public final long getItemId(int position) {

		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		PrizeHolder prizeHolder;
		// The holder is built and its four views are found only for a newly inflated row. A
		// recycled row returns its existing holder from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.prize_item_layout, null);
			prizeHolder = new PrizeHolder(this);
			prizeHolder.photoView = (ImageView)convertView.findViewById(R.id.imageView_prize_photo);
			prizeHolder.nameView = (TextView) convertView
					.findViewById(R.id.text_name_prize);
			prizeHolder.pointView = (TextView) convertView
					.findViewById(R.id.text_point_prize);
			prizeHolder.prizeView = (TextView) convertView
					.findViewById(R.id.text_prize_prize);
			convertView.setTag(prizeHolder);
		} else {
			prizeHolder = (PrizeHolder) convertView.getTag();
		}

		Prize prize = prizes.get(position);
		prizeHolder.nameView.setText(prize.getPrizeName());
		prizeHolder.pointView.setText(prize.getPrizePoint());
		prizeHolder.prizeView.setText(prize.getPrizePrice());
		// Logs the prize's photo value each time a row is bound.
		Log.i(tag, prize.getPrizePhoto());
		// Set on every bind, so a recycled row switches to this prize's bitmap instead of keeping
		// the last one.
		prizeHolder.photoView.setImageBitmap(prize.getBitmap());
		return convertView;
	}

}
