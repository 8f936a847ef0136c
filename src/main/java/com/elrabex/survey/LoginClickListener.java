/*
 * Click handler that starts a login. It shows a progress dialog and saves the entered name, with
 * an empty psw, in the "login" preferences. It then runs a LoginTask2 with the email, the encoded
 * password and an operation name as form pairs, with the activity registered as the task's
 * listener.
 */
package com.elrabex.survey;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.elrabex.survey.storage.PasswordEncoder;
import com.elrabex.survey.task.LoginTask2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class LoginClickListener implements View.OnClickListener{
	final LoginActivity activity;
	
	LoginClickListener( LoginActivity activity ){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.showProgress("登录中...");
		
		LoginTask2 loginTask = new LoginTask2(activity);
		loginTask.setListener(activity);
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		
		// The stored password is reset to empty on each attempt, so only the name is kept.
		activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit()
				.putString("name", activity.nameText.getText().toString()).putString("psw", "").commit();
		
		Log.i(activity.tag, activity.nameText.getText().toString());
		
		nameValuePairs.add(new BasicNameValuePair( "email" , activity.nameText.getText().toString() ));
		nameValuePairs.add(new BasicNameValuePair( "password" , PasswordEncoder.encode(activity.passwordText.getText().toString())));
		
		
		nameValuePairs.add(new BasicNameValuePair( "operation" , "panelcms.login.index"));
		
		// The list is wrapped in a one-element array to match the task's execute parameters.
		loginTask.execute(new List[]{nameValuePairs});
		
	}
}
