/*
 * Caches the title and content text views of one survey row for SurveyListAdapter.
 */
package com.elrabex.survey.adapter;

import android.widget.TextView;

/**
 * <h1><code>SurveyListHolder</code></h1>
 */
final class SurveyListHolder {
	TextView titleView;
	TextView contentView;
	
	final SurveyListAdapter adapter;
	
	SurveyListHolder(SurveyListAdapter adapter){
		super();
		this.adapter=adapter;
	}
}
