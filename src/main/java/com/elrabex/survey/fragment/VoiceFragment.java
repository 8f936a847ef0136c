/*
 * Lists the members' voices. Creating the view starts a background request and shows a progress
 * dialog, and both callbacks dismiss the dialog. On success the list goes to the adapter and is
 * also stored in the static voices field, which VoiceCommentFragment reads by position. That field
 * is shared by all instances and keeps the result of the most recent successful load.
 */
package com.elrabex.survey.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elrabex.survey.R;
import com.elrabex.survey.adapter.VoiceAdapter;
import com.elrabex.survey.callback.ExchangeRecordListCallback;
import com.elrabex.survey.model.Voice;
import com.elrabex.survey.task.VoiceTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The talk list: the members' voices with their comment counts.
 */
public final class VoiceFragment extends BaseFragment implements ExchangeRecordListCallback {

	/** The voices last loaded; VoiceCommentFragment finds a voice here by its position. */
	static List<Voice> voices = new ArrayList<Voice>();

	ListView listView;

	@Override
	@SuppressWarnings("unchecked")
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list_layout, container, false);
		listView = (ListView) view.findViewById(R.id.list);
		VoiceTask task = new VoiceTask(getActivity());
		task.setListener(this);
		// The request is built by userRequest from the action name. The result arrives on this
		// fragment through ExchangeRecordListCallback.
		task.execute(userRequest("panelcms.voice.lists"));
		showProgress("加载中...");
		return view;
	}

	@Override
	public final void onLoadFailure() {
		dismissProgress();
		showToast("加载失败");
	}

	@Override
	public final void onLoadSuccess(List<Voice> list) {
		dismissProgress();
		// The static field is replaced rather than cleared and refilled, so its contents change
		// only on success. After a failure it still holds the previous list.
		voices = list;
		listView.setAdapter(new VoiceAdapter(getActivity(), list));
	}
}
