/*
 * Click handler that replaces R.id.content with the one fragment given at construction. Repeated
 * clicks reuse that same instance instead of building a new one, and no tab is marked selected.
 */
package com.elrabex.survey;

import android.support.v4.app.Fragment;
import android.view.View;

final class FragmentTabListener implements View.OnClickListener {
	
	private final Fragment fragment;
	final MainActivity activity;
	FragmentTabListener( MainActivity activity, Fragment fragment){
		this.activity = activity;
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {		
		activity.getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
	}
}
