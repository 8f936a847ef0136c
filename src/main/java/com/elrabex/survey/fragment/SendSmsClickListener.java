/*
 * Asks the server to send an SMS code to the phone typed on ExchangeFragment. An empty phone only
 * shows a toast; otherwise the phone is saved to the user's preferences and an ExchangeSubmitTask
 * runs with the fragment as callback.
 */
package com.elrabex.survey.fragment;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.elrabex.survey.storage.StorageUtil;
import com.elrabex.survey.task.ExchangeSubmitTask;

final class SendSmsClickListener implements View.OnClickListener {
	final ExchangeFragment owner;

	SendSmsClickListener(ExchangeFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Only the empty string is rejected; spaces or malformed numbers are sent as typed.
		if ("".equals(owner.phoneInput.getText().toString())) {
			owner.showToast("手机号码不能为空");
		} else {
			// Saving first lets ExchangeFragment.onCreateView prefill the number next time, even
			// if the request fails.
			StorageUtil.putPreference(owner.getActivity(), owner.user.getUserId(), "phone", owner.phoneInput.getText()
					.toString());
			ExchangeSubmitTask task = new ExchangeSubmitTask(owner.getActivity());
			task.setCallback(owner);
			final List<NameValuePair> params = new ArrayList<NameValuePair>();
			Log.i(owner.logTag, owner.user.getId());
			params.add(new BasicNameValuePair("uid", owner.user.getId()));
			params.add(new BasicNameValuePair("sms_mobile", owner.phoneInput.getText().toString()));
			params.add(new BasicNameValuePair("operation", "panelcms.prize.send_sms"));
			task.execute(new List[]{params});
			owner.showProgress("发送请求中。。。");
		}
	}
}
