/*
 * Click handler for a voice row's comment button. It replaces the content container of the hosting
 * activity with an AddVoiceCommentsFragment built from the voice's id.
 */
package com.elrabex.survey.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elrabex.survey.R;
import com.elrabex.survey.fragment.AddVoiceCommentsFragment;
import com.elrabex.survey.model.Voice;

/**
 * <h1><code>VoiceDetailClickListener</code></h1>
 */
final class VoiceDetailClickListener implements View.OnClickListener {

	final VoiceAdapter adapter;
	private final Voice voice;

	VoiceDetailClickListener(VoiceAdapter adapter, Voice voice) {
		super();
		this.adapter = adapter;
		this.voice = voice;
	}

	@Override
	public final void onClick(View v) {

		// The adapter's context is cast to FragmentActivity, so the adapter must be built with an
		// activity context. The replace is committed without adding it to the back stack.
		AddVoiceCommentsFragment addVoiceCommentsFragment = AddVoiceCommentsFragment
				.newInstance(voice.getId());

		((FragmentActivity) adapter.context).getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.content, addVoiceCommentsFragment).commit();

	}
}
