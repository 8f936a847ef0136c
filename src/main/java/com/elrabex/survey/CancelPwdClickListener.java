/*
 * Click handler that finishes the ModifyPwdActivity it holds, and does nothing else.
 */
package com.elrabex.survey;

import android.view.View;

final class CancelPwdClickListener implements View.OnClickListener {
	final ModifyPwdActivity activity;
	CancelPwdClickListener( ModifyPwdActivity activity ){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
