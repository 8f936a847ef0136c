/*
 * Caches the point and date text views of one point-detail row for PointDetailAdapter's view
 * recycling.
 */
package com.elrabex.survey.adapter;

import android.widget.TextView;

/**
 * <h1><code>PointDetailHolder</code></h1>
 */
final class PointDetailHolder {

	TextView pointView;
	TextView dateView;
	
	final PointDetailAdapter adapter;
	
	PointDetailHolder(PointDetailAdapter adapter){
		super();
		this.adapter=adapter;
	}
}
