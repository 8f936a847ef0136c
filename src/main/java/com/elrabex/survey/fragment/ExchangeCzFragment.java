/*
 * Shows a confirmation page built from the prize and the BankAccount that
 * ExchangeFragment.onUpdate set up, and acts as the LoginCallback for the conversion request. On
 * success it toasts the message and replaces the content with a PrizeFragment. On error it hides
 * the progress and toasts the error, leaving this page in place for another attempt.
 */
package com.elrabex.survey.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrabex.survey.R;
import com.elrabex.survey.SurveyApplication;
import com.elrabex.survey.callback.LoginCallback;
import com.elrabex.survey.model.Prize;
import com.elrabex.survey.model.User;

/**
 * Confirmation page for methods whose upid is neither 3 nor 4. It shows the prize and the phone
 * account that ExchangeFragment.onUpdate stored as the bank account, and submits through
 * ConfirmCzClickListener.
 */
public final class ExchangeCzFragment extends BaseFragment implements
		LoginCallback {
	String logTag = "ExchangeCZFragment";
	Button saveButton;
	TextView titleName;
	TextView priceText;
	TextView feeText;
	TextView confirmNameText;
	TextView bankAccountNameText;
	TextView bankAccountCodeText;
	ImageView photoView;
	/**
	 * Assigned directly by ExchangeFragment.onUpdate; when null the prize views keep their layout
	 * contents.
	 */
	Prize prize;
	User user;
	/**
	 * Read by ConfirmCzClickListener for the method and channel it sends.
	 */
	BankAccount info;

	@Override
	public final void onLoginSuccess(String msg) {
		showToast(msg);
		dismissProgress();
		FragmentManager fragmentManager = getActivity()
				.getSupportFragmentManager();
		// Uses the same R.id.content container the exchange pages are swapped into.
		fragmentManager.beginTransaction().replace(R.id.content, new PrizeFragment()).commit();
	}

	@Override
	public final void onLoginError(String error) {
		dismissProgress();
		showToast(error);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		final View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.exchange_cz_confirm_layout, null);
		user = ((SurveyApplication) getActivity().getApplication())
				.getUserInfo();
		info = ((SurveyApplication) getActivity().getApplication())
				.getBankAccount();
		photoView = (ImageView) view.findViewById(R.id.imageView_photo_exchange_cz);
		titleName = (TextView) view.findViewById(R.id.text_titile_name_exchange_cz);
		priceText = (TextView) view.findViewById(R.id.text_titile_price_exchange_cz);
		feeText = (TextView) view.findViewById(R.id.text_titile_fee_exchange_cz);
		if (prize != null) {
			photoView.setImageBitmap(prize.getBitmap());
			titleName.setText(prize.getPrizeName());
			// Values are appended to the fixed labels as they are, so a price of 50 and a fee of 2
			// show as 价值：50 and 手续费：2.
			priceText.setText("价值：" + prize.getPrizePrice());
			feeText.setText("手续费：" + prize.getFee());
		}
		
		confirmNameText = (TextView) view.findViewById(R.id.text_name_exchange_confirm_cz);
		bankAccountNameText = (TextView) view.findViewById(R.id.text_bank_account_name_exchange_cz);
		bankAccountCodeText = (TextView) view.findViewById(R.id.text_bank_account_code_exchange_cz);

		if (info != null) {
			confirmNameText.setText(info.getName());
			// From onUpdate, the label is the fixed phone label and getAccountName is the typed
			// phone, so the code row shows the number.
			bankAccountNameText.setText(info.getAccountNameLabel());
			bankAccountCodeText.setText(info.getAccountName());
		}
		saveButton = (Button) view.findViewById(R.id.button_save_bank_exhange_cz);
		saveButton.setOnClickListener(new ConfirmCzClickListener(this));
		// user must not be null here.
		Log.i(logTag, user.getId());
		// Hands switchFragment an ExchangeFragment for the same prize.
		switchFragment(ExchangeFragment.newInstance(prize));
		return view;
	}

	@Override
	public final void onResume() {
		super.onResume();
	}
}
