/*
 * Caches the photo view and three text views of one prize row so PrizeAdapter can refill a
 * recycled row directly.
 */
package com.elrabex.survey.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * <h1><code>PrizeHolder</code></h1>
 */
final class PrizeHolder {

	ImageView photoView;
	TextView nameView;
	TextView pointView;
	TextView prizeView;

	final PrizeAdapter adapter;

	PrizeHolder(PrizeAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
