/*
 * Click handler that swaps a newly created AddVoiceFragment into the R.id.content container;
 * unlike the other tab listeners here, it does not call selectTab first.
 */
package com.elrabex.survey;

import android.view.View;

import com.elrabex.survey.fragment.AddVoiceFragment;

final class DefaultTabListener implements View.OnClickListener {

	final MainActivity activity;
	DefaultTabListener( MainActivity activity ){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		AddVoiceFragment newFragment = new AddVoiceFragment();
		activity.getSupportFragmentManager().beginTransaction().replace(R.id.content, newFragment).commit();
	}
}
