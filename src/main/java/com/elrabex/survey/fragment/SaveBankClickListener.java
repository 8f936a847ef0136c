/*
 * Builds the BankAccount from the form. The name comes from the displayed method value, three
 * label and value pairs come from the method's first three fields and the inputs, and method and
 * channel come from the method's upid and id.
 */
package com.elrabex.survey.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.elrabex.survey.R;
import com.elrabex.survey.SurveyApplication;
import com.elrabex.survey.model.BankField;
import com.elrabex.survey.model.ExchangeMethodDetail;

import java.util.List;

/**
 * Stores the entered account as the application's bank account, then replaces the content with a
 * new ExchangeFragment for the same prize.
 */
final class SaveBankClickListener implements View.OnClickListener {
	final ExchangeBankFragment owner;

	SaveBankClickListener(ExchangeBankFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		BankAccount account = new BankAccount();
		account.setName(owner.nameText.getText().toString());
		// With no exchange method the account has only a name.
		if (owner.exchangeMethod != null) {
			ExchangeMethodDetail detail = (ExchangeMethodDetail) owner.exchangeMethod;

			List<BankField> details = detail.getDetails();
			// Two or fewer fields leave every label and value unset, while method and channel are
			// still set; fields named A, B and C pair with accountNameInput, accountCodeInput and
			// bankNameInput in that order.
			if (details != null && details.size() > 2) {
				account.setAccountNameLabel(details.get(0).getName());
				account.setAccountName(owner.accountNameInput.getText().toString());
				account.setAccountCodeLabel(details.get(1).getName());
				account.setAccountCode(owner.accountCodeInput.getText().toString());
				account.setBankLabel(details.get(2).getName());
				account.setBank(owner.bankNameInput.getText().toString());
			}
			account.setMethod(detail.getUpid());
			account.setChannel(detail.getId());
		}
		((SurveyApplication) owner.getActivity().getApplication()).setBankAccount(account);
		owner.showToast("保存完成！");
		FragmentManager fragmentManager = owner.getActivity().getSupportFragmentManager();
		// The new ExchangeFragment has no selectedMethod, so its onUpdate falls back to the
		// application's exchange method.
		fragmentManager.beginTransaction().replace(R.id.content, ExchangeFragment.newInstance(owner.prize)).commit();
	}
}
