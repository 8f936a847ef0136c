/*
 * Click handler that calls submitPassword on the ModifyPwdActivity it holds, passing that same
 * activity as the argument.
 */
package com.elrabex.survey;

import android.view.View;

final class SubmitPwdClickListener implements View.OnClickListener {
	final ModifyPwdActivity activity;
	SubmitPwdClickListener( ModifyPwdActivity activity ){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.submitPassword(activity);
	}
}
