/*
 * Text form for the talk tab. With voiceId null it sends the voice-add operation with the text as
 * "voice". Otherwise it sends the comment-add operation with "mv_id" and "comment". LoginTask runs
 * the request and reports through LoginCallback. Success shows the message and puts a new
 * VoiceFragment in the content area; an error only shows the message.
 */
package com.elrabex.survey.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elrabex.survey.R;
import com.elrabex.survey.callback.LoginCallback;
import com.elrabex.survey.task.LoginTask;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Publishes a new voice, or with a voice id a comment on that voice, then shows the talk list.
 */
public class AddVoiceFragment extends BaseFragment implements LoginCallback, View.OnClickListener {

	/**
	 * Null for a new voice; AddVoiceCommentsFragment.newInstance sets it, which changes the hint
	 * and the operation.
	 */
	String voiceId;
	EditText contentInput;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.add_voice_layout, container, false);
		contentInput = (EditText) view.findViewById(R.id.edit_content_add_voice);
		contentInput.setHint(voiceId == null ? "说点什么吧" : "写下你的评论");
		view.findViewById(R.id.button_submit_add_voice).setOnClickListener(this);
		// VoiceFragment becomes the back target, which BaseFragment.onResume hands to
		// MainActivity's back button.
		switchFragment(new VoiceFragment());
		return view;
	}

	@Override
	public final void onClick(View v) {
		// Empty text is sent as is; nothing here checks it.
		String content = contentInput.getText().toString();
		List<NameValuePair> params;
		if (voiceId == null) {
			params = userRequest("panelcms.voice.add");
			params.add(new BasicNameValuePair("voice", content));
		} else {
			params = userRequest("panelcms.comment.add");
			params.add(new BasicNameValuePair("mv_id", voiceId));
			params.add(new BasicNameValuePair("comment", content));
		}
		LoginTask task = new LoginTask(getActivity());
		task.setCallback(this);
		// Wrapped in an array because execute takes a varargs of lists.
		task.execute(new List[]{params});
		showProgress("发送请求中。。。");
	}

	@Override
	public final void onLoginSuccess(String msg) {
		dismissProgress();
		showToast(msg);
		getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, new VoiceFragment()).commit();
	}

	@Override
	public final void onLoginError(String error) {
		dismissProgress();
		showToast(error);
	}
}
