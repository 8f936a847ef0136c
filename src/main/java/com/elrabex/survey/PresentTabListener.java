/*
 * Click handler for the present tab that marks R.id.layout_present selected, then replaces
 * R.id.content with a new PrizeFragment, built fresh on each click.
 */
package com.elrabex.survey;

import android.view.View;

import com.elrabex.survey.fragment.PrizeFragment;

final class PresentTabListener implements View.OnClickListener {
	
	final MainActivity activity;
	PresentTabListener( MainActivity activity ){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.selectTab(R.id.layout_present);
		
		PrizeFragment newFragment = new PrizeFragment();
		activity.getSupportFragmentManager().beginTransaction().replace(R.id.content, newFragment).commit();
	}
}
