package com.elrabex.survey.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.elrabex.survey.R;
import com.elrabex.survey.SurveyApplication;
import com.elrabex.survey.model.BankField;
import com.elrabex.survey.model.ExchangeMethodDetail;

import java.util.List;

/**
 * Save handler for the bank form. It copies the method and the two typed values into a SurveyItem,
 * stores that on the application, then swaps the content area to ExchangeFragment.
 */
final class ExchangeBankSaveListener implements android.view.View.OnClickListener {

    ExchangeBankSaveListener(ExchangeBankFragment2 exchangeBankFragment2)
    {
        fragment = exchangeBankFragment2;
    }
    public final void onClick(View v) {

        // With no exchange method, an empty item is still stored.
        SurveyItem data = new SurveyItem();

        if (fragment.exchangeMethod != null) {
            ExchangeMethodDetail method = (ExchangeMethodDetail) fragment.exchangeMethod;
            data.setName(method.getValue());
            List<BankField> accounts = method.getDetails();
            // Each label is paired with its input: label 0 goes to id2 with the name in title, and
            // label 1 goes to summary with the code in content.
            if(accounts.size() > 1) {
                data.setId2(accounts.get(0).getLabel());
                data.setTitle(fragment.accountNameEdit.getText().toString());
                data.setSummary(accounts.get(1).getLabel());
                data.setContent(fragment.accountCodeEdit.getText().toString());
            }
            data.setImageUrl(method.getUpid());
            data.setType(method.getId());
        }
       ((SurveyApplication) fragment.getActivity().getApplication()).setProfileData(data);

        // The item is stored before the content area is replaced.
        FragmentTransaction tran = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        tran.replace(R.id.content, ExchangeFragment.newInstance(fragment.member));
        tran.commit();
    }

    final ExchangeBankFragment2 fragment;
}
