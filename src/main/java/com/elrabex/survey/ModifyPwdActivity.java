/*
 * Password change form. The static submitPassword reads both fields from the given activity, runs
 * each through PasswordEncoder.encode, and posts them with the current uid under the password
 * operation. PwdResponseHandler handles the reply.
 */
package com.elrabex.survey;

import android.os.Bundle;
import android.widget.EditText;

import com.elrabex.survey.net.ApiClient;
import com.elrabex.survey.storage.PasswordEncoder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * Changes the current user's password.
 */
public class ModifyPwdActivity extends BaseActivity {

	final String TAG = "ModifyPwdActivity";

	EditText oldPasswordText;
	EditText newPasswordText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_pwd_layout);
		oldPasswordText = (EditText) findViewById(R.id.edit_old_pwd);
		newPasswordText = (EditText) findViewById(R.id.edit_new_pwd);
		findViewById(R.id.button_submit_pwd).setOnClickListener(new SubmitPwdClickListener(this));
		findViewById(R.id.button_cancel_pwd).setOnClickListener(new CancelPwdClickListener(this));
	}

	static void submitPassword(ModifyPwdActivity activity) {
		RequestParams params = new RequestParams();
		// The user stored in SurveyApplication must be set, because getId is called on it
		// directly.
		params.put("uid", ((SurveyApplication) activity.getApplication()).getUserInfo().getId());
		// Empty text is encoded and sent like any other, since nothing here checks the fields or
		// compares them.
		params.put("old_password", PasswordEncoder.encode(activity.oldPasswordText.getText().toString()));
		params.put("new_password", PasswordEncoder.encode(activity.newPasswordText.getText().toString()));
		params.put("operation", "panelcms.user.password");
		new AsyncHttpClient().post(ApiClient.url("https://api.survey.example/"), params, new PwdResponseHandler(activity));
	}
}
