/*
 * Confirmation page: onCreateView reads the user and the bank account from SurveyApplication,
 * fills the prize rows and the account rows, and wires the confirm button. The reply comes back
 * through LoginCallback. Success shows the message and puts a new PrizeFragment in the content
 * area. An error keeps this page open and only shows the message. Back goes to the exchange form
 * for the same prize.
 */
package com.elrabex.survey.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrabex.survey.R;
import com.elrabex.survey.SurveyApplication;
import com.elrabex.survey.callback.LoginCallback;
import com.elrabex.survey.model.Prize;
import com.elrabex.survey.model.User;

/**
 * Confirmation page reached when the method's upid is 4. It shows the prize and the bank account
 * saved on ExchangeBankFragment, and submits through PrizeConversionClickListener.
 */
public final class ExchangeConfirmFragment extends BaseFragment implements LoginCallback {
	String logTag = "ExchangeConfirmFragment";
	/**
	 * Nothing in this class sets it; while it is null, the prize rows keep their layout text.
	 */
	Prize exchangeItem;
	User userInfo;
	BankAccount bankAccount;

	@Override
	public final void onLoginSuccess(String msg) {
		showToast(msg);
		dismissProgress();
		// A fresh PrizeFragment loads its list again when it is created.
		getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, new PrizeFragment()).commit();
	}

	@Override
	public final void onLoginError(String error) {
		dismissProgress();
		showToast(error);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.exchange_confirm_layout, container, false);
		SurveyApplication app = (SurveyApplication) getActivity().getApplication();
		// Read once, when the view is built, so later changes in SurveyApplication appear only
		// when the view is built again.
		userInfo = app.getUserInfo();
		bankAccount = app.getBankAccount();
		if (exchangeItem != null) {
			((ImageView) view.findViewById(R.id.imageView_photo_exchange_confirm)).setImageBitmap(exchangeItem.getBitmap());
			((TextView) view.findViewById(R.id.text_titile_name_exchange_confirm)).setText(exchangeItem.getPrizeName());
			((TextView) view.findViewById(R.id.text_titile_price_exchange_confirm)).setText("价值：" + exchangeItem.getPrizePrice());
			((TextView) view.findViewById(R.id.text_titile_fee_exchange_confirm)).setText("手续费：" + exchangeItem.getFee());
		}
		// Without a saved account the account rows keep their layout text.
		if (bankAccount != null) {
			((TextView) view.findViewById(R.id.text_name_exchange_confirm)).setText(bankAccount.getName());
			((TextView) view.findViewById(R.id.text_account_name_exchange_confirm))
					.setText(bankAccount.getAccountNameLabel() + "：" + bankAccount.getAccountName());
			((TextView) view.findViewById(R.id.text_account_code_exchange_confirm))
					.setText(bankAccount.getAccountCodeLabel() + "：" + bankAccount.getAccountCode());
			((TextView) view.findViewById(R.id.text_bank_exchange_confirm))
					.setText(bankAccount.getBankLabel() + "：" + bankAccount.getBank());
		}
		view.findViewById(R.id.button_exchange_confirm).setOnClickListener(new PrizeConversionClickListener(this));
		Log.i(logTag, userInfo.getId());
		// Back goes to a new ExchangeFragment for the same prize object, which may be null.
		switchFragment(ExchangeFragment.newInstance(exchangeItem));
		return view;
	}
}
