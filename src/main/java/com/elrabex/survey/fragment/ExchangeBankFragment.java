/*
 * Shows an account form for the application's exchange method: the method's value becomes the
 * title, and the names of its first three fields become the input hints. SaveBankClickListener
 * reads nameText, the three inputs, exchangeMethod and prize back from this fragment's
 * package-visible fields. prize is set only through newInstance.
 */
package com.elrabex.survey.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elrabex.survey.R;
import com.elrabex.survey.SurveyApplication;
import com.elrabex.survey.model.BankField;
import com.elrabex.survey.model.ExchangeMethod;
import com.elrabex.survey.model.ExchangeMethodDetail;
import com.elrabex.survey.model.Prize;
import com.elrabex.survey.model.User;

import java.util.List;

/**
 * Form for the account details of the exchange method held by the application.
 * SaveBankClickListener does the saving.
 */
public final class ExchangeBankFragment extends BaseFragment {
	private String logTag = "ExchangeBankFragment";
	User user;
	Button saveButton;
	TextView nameText;
	EditText accountNameInput;
	EditText accountCodeInput;
	EditText bankNameInput;
	ExchangeMethod exchangeMethod;
	Prize prize;

	public static ExchangeBankFragment newInstance(Prize prize) {
		final ExchangeBankFragment fragment = new ExchangeBankFragment();
		fragment.prize = prize;
		return fragment;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = LayoutInflater.from(getActivity()).inflate(R.layout.exchange_bank_layout, null);
		// user must not be null; its id is logged at the end of this method.
		user = ((SurveyApplication) getActivity().getApplication()).getUserInfo();
		exchangeMethod = ((SurveyApplication) getActivity().getApplication()).getExchangeMethod();
		nameText = (TextView) view.findViewById(R.id.text_name_exchange_eb);
		accountNameInput = (EditText) view.findViewById(R.id.edit_account_name_bank);
		accountCodeInput = (EditText) view.findViewById(R.id.edit_account_code_bank);
		bankNameInput = (EditText) view.findViewById(R.id.edit_account_bank_bank);
		if (exchangeMethod != null) {
			// The stored method has to be an ExchangeMethodDetail here. Any other subtype makes
			// this cast throw ClassCastException.
			ExchangeMethodDetail detail = (ExchangeMethodDetail) exchangeMethod;
			nameText.setText(detail.getValue());
			List<BankField> details = detail.getDetails();
			// Hints need at least three fields; with two or fewer the inputs keep their layout
			// hints. Indexes 0, 1 and 2 map to account name, account code and bank name, the same
			// order SaveBankClickListener uses.
			if (details != null && details.size() > 2) {
				accountNameInput.setHint(details.get(0).getName());
				accountCodeInput.setHint(details.get(1).getName());
				bankNameInput.setHint(details.get(2).getName());
			}
		}
		saveButton = (Button) view.findViewById(R.id.button_save_bank_exhange_eb);
		// The listener holds this fragment and reads its fields at click time, so edits made after
		// creation are what gets saved.
		saveButton.setOnClickListener(new SaveBankClickListener(this));
		Log.i(logTag, user.getId());
		// Passes switchFragment a new ExchangeFragment for the same prize, the page the save
		// button also returns to.
		switchFragment(ExchangeFragment.newInstance(prize));
		return view;
	}

}
