/*
 * Submits the prize conversion for the phone-account confirmation page. It reads the phone and
 * verifyCode preferences kept under the user's id and adds the prize id and the method and channel
 * of ExchangeCzFragment's account. It then runs a LoginTask whose callback is that fragment, so
 * the fragment's onLoginSuccess or onLoginError ends the request.
 */
package com.elrabex.survey.fragment;

import android.util.Log;
import android.view.View;

import com.elrabex.survey.storage.StorageUtil;
import com.elrabex.survey.task.LoginTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class ConfirmCzClickListener implements View.OnClickListener {
	final ExchangeCzFragment owner;

	ConfirmCzClickListener(ExchangeCzFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// owner.user, owner.prize and owner.info are dereferenced below without checks, so all
		// three must be set before a click.
		LoginTask task = new LoginTask(owner.getActivity());
		task.setCallback(owner);
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		Log.i(owner.logTag, owner.user.getId());
		String phone = StorageUtil.getPreference(owner.getActivity(), owner.user.getId(), "phone");
		String code = StorageUtil.getPreference(owner.getActivity(), owner.user.getId(), "verifyCode");

		params.add(new BasicNameValuePair("uid", owner.user.getId()));
		params.add(new BasicNameValuePair("sms_mobile", phone));
		params.add(new BasicNameValuePair("valid_code", code));
		params.add(new BasicNameValuePair("prize_id", owner.prize.getId()));
		// Method and channel come from the bank account loaded when the page was created.
		params.add(new BasicNameValuePair("method", owner.info.getMethod()));
		params.add(new BasicNameValuePair("channel", owner.info.getChannel()));
		params.add(new BasicNameValuePair("param_19", "json"));
		params.add(new BasicNameValuePair("param_7", owner.user.getEmail()));
		params.add(new BasicNameValuePair("operation", "panelcms.prize.conversion"));
		task.execute(new List[]{params});
		// The fragment's two callbacks both dismiss this progress.
		owner.showProgress("发送请求中。。。");
	}
}
