package com.elrabex.survey.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.elrabex.survey.R;
import com.elrabex.survey.SurveyApplication;
import com.elrabex.survey.model.BankField;
import com.elrabex.survey.model.ExchangeMethodDetail;

import java.util.List;

/**
 * Save handler for the bank form. It copies the method and the two typed values into a BankAccount,
 * stores that on the application, then swaps the content area to ExchangeFragment.
 */
final class ExchangeBankSaveListener implements android.view.View.OnClickListener {

    ExchangeBankSaveListener(ExchangeBankFragment2 exchangeBankFragment2)
    {
        fragment = exchangeBankFragment2;
    }
    public final void onClick(View v) {

        // With no exchange method, an empty item is still stored.
        BankAccount data = new BankAccount();

        if (fragment.exchangeMethod != null) {
            ExchangeMethodDetail method = (ExchangeMethodDetail) fragment.exchangeMethod;
            data.setName(method.getValue());
            List<BankField> fields = method.getDetails();
            // Each label is paired with its input: label 0 with the account name, and label 1 with
            // the account code.
            if(fields.size() > 1) {
                data.setAccountNameLabel(fields.get(0).getName());
                data.setAccountName(fragment.accountNameEdit.getText().toString());
                data.setAccountCodeLabel(fields.get(1).getName());
                data.setAccountCode(fragment.accountCodeEdit.getText().toString());
            }
            data.setMethod(method.getUpid());
            data.setChannel(method.getId());
        }
       ((SurveyApplication) fragment.getActivity().getApplication()).setBankAccount(data);

        // The item is stored before the content area is replaced.
        FragmentTransaction tran = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        tran.replace(R.id.content, ExchangeFragment.newInstance(fragment.prize));
        tran.commit();
    }

    final ExchangeBankFragment2 fragment;
}
