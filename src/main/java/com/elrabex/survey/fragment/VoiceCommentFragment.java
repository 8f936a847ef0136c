/*
 * Shows one voice as a title line ("nickname：voice") with the list of its replies below. It does
 * not load anything itself. It reads the voice by index from the static list that VoiceFragment
 * filled on its last successful load, so that load must happen before this fragment's view is
 * created.
 */
package com.elrabex.survey.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elrabex.survey.R;
import com.elrabex.survey.adapter.VoiceCommentAdapter;
import com.elrabex.survey.model.Voice;

/**
 * The comments on one voice of the talk list.
 */
public final class VoiceCommentFragment extends BaseFragment {

	int position;

	/**
	 * The position is kept in a plain field rather than in the fragment's arguments.
	 */
	public static VoiceCommentFragment newInstance(int position) {
		VoiceCommentFragment fragment = new VoiceCommentFragment();
		fragment.position = position;
		return fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list_layout, container, false);
		// The position must be a valid index into the list from the last load. Otherwise get
		// throws IndexOutOfBoundsException, and an empty list fails for every position.
		Voice voice = VoiceFragment.voices.get(position);
		TextView title = (TextView) view.findViewById(R.id.text_list_title);
		title.setText(voice.getNickname() + "：" + voice.getVoice());
		title.setVisibility(View.VISIBLE);
		((ListView) view.findViewById(R.id.list)).setAdapter(new VoiceCommentAdapter(getActivity(), voice.getReplies()));
		switchFragment(new VoiceFragment());
		return view;
	}
}
