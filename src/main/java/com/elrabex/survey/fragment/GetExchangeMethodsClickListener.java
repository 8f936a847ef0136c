/*
 * Fetches the exchange methods for the owner's prize with an ExchangeMethodListTask that reports
 * to ExchangeFragment, whose onLoaded builds the popup from the result.
 */
package com.elrabex.survey.fragment;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.elrabex.survey.task.ExchangeMethodListTask;

final class GetExchangeMethodsClickListener implements View.OnClickListener {
	final ExchangeFragment owner;

	GetExchangeMethodsClickListener(ExchangeFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		ExchangeMethodListTask task = new ExchangeMethodListTask(owner.getActivity());
		task.setCallback(owner);
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		Log.i(owner.logTag, owner.user.getId());
		params.add(new BasicNameValuePair("uid", owner.user.getId()));
		// owner.prize must not be null; a fragment with no prize throws here.
		params.add(new BasicNameValuePair("pid", owner.prize.getId()));
		params.add(new BasicNameValuePair("operation", "panelcms.prize.exchange"));
		task.execute(new List[]{params});
		// The fragment's onLoaded and onFailure both hide this progress.
		owner.showProgress("获取兑换方式中。。。");
	}
}
