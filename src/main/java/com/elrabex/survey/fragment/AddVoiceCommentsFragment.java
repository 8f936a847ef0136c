package com.elrabex.survey.fragment;

/**
 * The form for a comment on one voice.
 */
public final class AddVoiceCommentsFragment extends AddVoiceFragment {

	public static AddVoiceCommentsFragment newInstance(String voiceId) {
		AddVoiceCommentsFragment fragment = new AddVoiceCommentsFragment();
		fragment.voiceId = voiceId;
		return fragment;
	}
}
