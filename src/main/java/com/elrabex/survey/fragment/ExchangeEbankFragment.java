/*
 * Confirmation page for upid 3 methods. Its prize views come from the prize set by
 * ExchangeFragment.onUpdate, its five account views come from the application's BankAccount, and
 * it receives the conversion result as LoginCallback. ConfirmEbankClickListener reads prize, user
 * and info straight from these fields, so they must be filled before the confirm button is
 * pressed.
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
 * Confirmation page reached when the method's upid is 3. It shows the prize and the bank account held
 * by the application, and submits through ConfirmEbankClickListener.
 */
public final class ExchangeEbankFragment extends BaseFragment implements
		LoginCallback {
	String logTag = "ExchangeEbankFragment";
	Button saveButton;
	TextView titleName;
	TextView priceText;
	TextView feeText;
	TextView confirmNameText;
	TextView bankAccountNameText;
	TextView bankAccountCodeText;
	TextView bankAccountUserText;
	TextView bankAccountUserNameText;
	ImageView photoView;
	/**
	 * There is no newInstance here; ExchangeFragment.onUpdate assigns this field before the
	 * transaction.
	 */
	Prize prize;
	User user;
	BankAccount info;

	@Override
	public final void onLoginSuccess(String msg) {
		showToast(msg);
		dismissProgress();
		FragmentManager fragmentManager = getActivity()
				.getSupportFragmentManager();
		// Success ends the flow by replacing the content with a fresh PrizeFragment.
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
				R.layout.exchange_ebank_confirm_layout, null);
		user = ((SurveyApplication) getActivity().getApplication())
				.getUserInfo();
		// The bank account is the one saved on the account form. When it is null, the account
		// views keep their layout text.
		info = ((SurveyApplication) getActivity().getApplication())
				.getBankAccount();
		photoView = (ImageView) view.findViewById(R.id.imageView_photo_exchange_ebank);
		titleName = (TextView) view.findViewById(R.id.text_titile_name_exchange_ebank);
		priceText = (TextView) view.findViewById(R.id.text_titile_price_exchange_ebank);
		feeText = (TextView) view.findViewById(R.id.text_titile_fee_exchange_ebank);
		// Without a prize the photo and title views keep what the layout defines.
		if (prize != null) {
			photoView.setImageBitmap(prize.getBitmap());
			titleName.setText(prize.getPrizeName());
			priceText.setText("价值：" + prize.getPrizePrice());
			feeText.setText("手续费：" + prize.getFee());
		}
		
		confirmNameText = (TextView) view.findViewById(R.id.text_name_exchange_confirm_ebank);
		bankAccountNameText = (TextView) view.findViewById(R.id.text_bank_account_name_exchange_ebank);
		bankAccountCodeText = (TextView) view.findViewById(R.id.text_bank_account_code_exchange_ebank);
		
		bankAccountUserText = (TextView) view.findViewById(R.id.text_bank_account_user_exchange_ebank);
		bankAccountUserNameText = (TextView) view.findViewById(R.id.text_bank_account_user_name_exchange_ebank);
		
		
		// Name, account label and account name fill the same three rows as the phone page; the
		// code label and code fill the two rows only this layout has.
		if (info != null) {
			confirmNameText.setText(info.getName());
			bankAccountNameText.setText(info.getAccountNameLabel());
			bankAccountCodeText.setText(info.getAccountName());
			
			bankAccountUserText.setText(info.getAccountCodeLabel());
			bankAccountUserNameText.setText(info.getAccountCode());
			
			Log.i(logTag, "se==" + info.getAccountCodeLabel());
			Log.i(logTag, "se==" + info.getAccountCode());
			
			
		}
		saveButton = (Button) view.findViewById(R.id.button_save_bank_exhange_ebank);
		// The listener is built with this fragment and reads info at click time, so info must not
		// be null when the button is pressed.
		saveButton.setOnClickListener(new ConfirmEbankClickListener(this));
		// user must not be null; its id is logged without a check.
		Log.i(logTag, user.getId());
		// switchFragment gets an ExchangeFragment for the same prize, as on the phone confirmation
		// page.
		switchFragment(ExchangeFragment.newInstance(prize));
		return view;
	}

	@Override
	public final void onResume() {
		super.onResume();
	}
}
