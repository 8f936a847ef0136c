/*
 * Launch screen: onCreate posts the greeting operation to the API, and StartResponseHandler takes
 * the reply. Separately, it schedules this activity's run on a Handler after DELAY. run then opens
 * LoginActivity when no users are saved, or LoginUsersActivity when some are.
 */
package com.elrabex.survey;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.elrabex.survey.net.ApiClient;
import com.elrabex.survey.storage.StorageUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * The launcher: shows the server's greeting for a moment, then the saved accounts when there are
 * any, else the login screen.
 */
public class AppStart extends BaseActivity implements Runnable {

	/**
	 * Milliseconds before run fires; 2000 is two seconds, and nothing waits for the greeting reply
	 * first.
	 */
	static final long DELAY = 2000;

	TextView greetingText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_layout);
		greetingText = (TextView) findViewById(R.id.text_greeting);

		RequestParams params = new RequestParams();
		params.put("operation", "panelcms.greeting.index");
		new AsyncHttpClient().post(ApiClient.url("http://api.survey.example/"), params, new StartResponseHandler(this));
		new Handler().postDelayed(this, DELAY);
	}

	@Override
	public final void run() {
		if (StorageUtil.loadUsers(this).isEmpty()) {
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			startActivity(new Intent(this, LoginUsersActivity.class));
		}
		// finish takes this screen off the back stack, so Back from the next screen does not come
		// here.
		finish();
	}
}
