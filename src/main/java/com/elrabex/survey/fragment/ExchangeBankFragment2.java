/*
 * Shows the bank-account form for one exchange channel. On creation it reads the signed-in user
 * and the chosen exchange method from the application, titles the form with the method's value and
 * labels the two inputs from its first two fields. The views and the prize are package-visible
 * because ExchangeBankSaveListener reads them when the save button is pressed, to build and store
 * a BankAccount. Creation also hands ExchangeFragment for the same prize to switchFragment before
 * it returns the layout.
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

public final class ExchangeBankFragment2 extends BaseFragment {

    User user;
    ExchangeMethod exchangeMethod;

    TextView nameText;
    EditText accountNameEdit;
    EditText accountCodeEdit;
    EditText accountBankEdit;

    Button saveButton;

    private String logTag = "ExchangeBankFragment2";


    /**
     * Keeps the prize in a field so that the save listener can later pass it on to
     * ExchangeFragment.
     */
    public static ExchangeBankFragment2 newInstance(Prize prize) {
        ExchangeBankFragment2 f = new ExchangeBankFragment2();
        f.prize = prize;
        return f;

    }

    Prize prize;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View layout = mInflater.inflate(R.layout.exchange_ebank_layout, null);

        user = ((SurveyApplication) getActivity().getApplication()).getUserInfo();
        exchangeMethod = ((SurveyApplication) getActivity().getApplication()).getExchangeMethod();

        nameText = (TextView) layout.findViewById(R.id.text_name_exchange_ee);
        accountNameEdit = (EditText) layout.findViewById(R.id.edit_account_name_ebank);
        accountCodeEdit = (EditText) layout.findViewById(R.id.edit_account_code_ebank);
        accountBankEdit = (EditText) layout.findViewById(R.id.edit_account_bank_ebank);

        if (exchangeMethod != null) {
            // The stored method must actually be an ExchangeMethodDetail, or this cast throws.
            ExchangeMethodDetail method = (ExchangeMethodDetail) exchangeMethod;
            nameText.setText(method.getValue());
            List<BankField> fields = method.getDetails();
            // The first two fields label the account name and account code inputs
            if(fields.size() > 1) {
                accountNameEdit.setHint(fields.get(0).getName());
                accountCodeEdit.setHint(fields.get(1).getName());
            }
        }

        saveButton = (Button) layout.findViewById(R.id.button_save_bank_exhange_ee);
        // The listener holds this fragment and reads the inputs only at click time, so it gets
        // whatever was typed last.
        saveButton.setOnClickListener(new ExchangeBankSaveListener(this));

        // A user must be set on the application here, because its id is logged whether or not a
        // method was found.
        Log.i(logTag, user.getId());

        switchFragment(ExchangeFragment.newInstance(prize));


        return layout;
    }
}
