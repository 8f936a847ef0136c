/*
 * Login screen: onCreate fills the email field from the "login"/"name" preference and gives the
 * two buttons their listeners. The outcome comes back through StatusCallback. On success it opens
 * MainActivity and closes this screen; on failure it stays open and shows a toast.
 */
package com.elrabex.survey;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.elrabex.survey.callback.StatusCallback;
import com.elrabex.survey.storage.StorageUtil;

/**
 * Login with email and password; the last email typed is filled in (no password is kept).
 */
public class LoginActivity extends BaseActivity implements StatusCallback {

	final String tag = "LoginActivity";

	EditText nameText;
	EditText passwordText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		nameText = (EditText) findViewById(R.id.edit_name);
		passwordText = (EditText) findViewById(R.id.edit_password);
		nameText.setText(StorageUtil.getPreference(this, "login", "name"));
		findViewById(R.id.button_login).setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.button_cancel).setOnClickListener(new CancelClickListener(this));
	}

	@Override
	public final void onSuccess() {
		// Both outcomes dismiss the progress dialog first, so neither leaves it on screen over the
		// next step.
		dismissProgress();
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	public final void onFailure() {
		dismissProgress();
		showShortToast("登录失败，请检查邮箱和密码");
	}
}
