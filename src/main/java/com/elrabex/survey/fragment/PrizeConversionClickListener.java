/*
 * Sends the prize conversion request for ExchangeConfirmFragment, the page for upid 4 methods,
 * with the same parameters as the other confirm listeners. User, prize and account come from that
 * fragment's userInfo, exchangeItem and bankAccount, and the LoginTask reports back to it.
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

final class PrizeConversionClickListener implements View.OnClickListener {
	final ExchangeConfirmFragment owner;

	PrizeConversionClickListener(ExchangeConfirmFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		LoginTask task = new LoginTask(owner.getActivity());
		task.setCallback(owner);
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		Log.i(owner.logTag, owner.userInfo.getId());
		// Phone and code are the preferences stored under the user's id; either may be null if
		// none was saved.
		String phone = StorageUtil.getPreference(owner.getActivity(), owner.userInfo.getId(), "phone");
		String code = StorageUtil.getPreference(owner.getActivity(), owner.userInfo.getId(), "verifyCode");

		params.add(new BasicNameValuePair("uid", owner.userInfo.getId()));
		params.add(new BasicNameValuePair("sms_mobile", phone));
		params.add(new BasicNameValuePair("valid_code", code));
		params.add(new BasicNameValuePair("prize_id", owner.exchangeItem.getId()));
		// bankAccount must not be null; method and channel are read from it without a check.
		params.add(new BasicNameValuePair("method", owner.bankAccount.getMethod()));
		params.add(new BasicNameValuePair("channel", owner.bankAccount.getChannel()));
		params.add(new BasicNameValuePair("param_19", "json"));
		params.add(new BasicNameValuePair("param_7", owner.userInfo.getEmail()));
		params.add(new BasicNameValuePair("operation", "panelcms.prize.conversion"));
		task.execute(new List[]{params});
		owner.showProgress("发送请求中。。。");
	}
}
