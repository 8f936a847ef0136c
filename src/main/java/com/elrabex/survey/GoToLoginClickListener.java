/*
 * Click handler that opens LoginActivity and then finishes the current LoginUsersActivity, so Back
 * does not return to the user list.
 */
package com.elrabex.survey;

import android.content.Intent;
import android.view.View;

final class GoToLoginClickListener implements View.OnClickListener{
	
	final LoginUsersActivity activity;
	GoToLoginClickListener( LoginUsersActivity activity ){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
