/*
 * Click handler for the talk tab that marks R.id.layout_talk selected, then replaces R.id.content
 * with a new VoiceFragment, built fresh on each click.
 */
package com.elrabex.survey;

import android.view.View;

import com.elrabex.survey.fragment.VoiceFragment;

final class TalkTabListener implements View.OnClickListener {
	
	final MainActivity activity;
	TalkTabListener( MainActivity activity ){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.selectTab(R.id.layout_talk);
		
		VoiceFragment newFragment = new VoiceFragment();
		activity.getSupportFragmentManager().beginTransaction().replace(R.id.content, newFragment).commit();
	}
}
