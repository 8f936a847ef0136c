/*
 * Click handler for the survey tab that marks R.id.layout_survey selected, then replaces
 * R.id.content with a new SurveyFragment, built fresh on each click.
 */
package com.elrabex.survey;

import android.view.View;

import com.elrabex.survey.fragment.SurveyFragment;

final class SurveyTabListener implements View.OnClickListener {
	
	final MainActivity activity;
	SurveyTabListener( MainActivity activity ){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.selectTab(R.id.layout_survey);
		
		SurveyFragment newFragment = new SurveyFragment();	
		activity.getSupportFragmentManager().beginTransaction().replace(R.id.content, newFragment).commit();
	}
}
