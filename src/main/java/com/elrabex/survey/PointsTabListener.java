/*
 * Click handler for the points tab that marks R.id.layout_points selected, then replaces
 * R.id.content with a new PointFragment, built fresh on each click.
 */
package com.elrabex.survey;

import android.view.View;

import com.elrabex.survey.fragment.PointFragment;

final class PointsTabListener implements View.OnClickListener {
	
	final MainActivity activity;
	PointsTabListener( MainActivity activity ){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.selectTab(R.id.layout_points);
		
		PointFragment newFragment = new PointFragment();
		activity.getSupportFragmentManager().beginTransaction().replace(R.id.content, newFragment).commit();
	}
}
