/*
 * Cancel handler that calls the activity's dismissProgress, so a cancelled progress dialog is
 * dismissed and the activity's reference to it is cleared.
 */
package com.elrabex.survey;

import android.content.DialogInterface;

final class ProgressCancelListener implements DialogInterface.OnCancelListener {
	
	final BaseActivity activity;
	ProgressCancelListener( BaseActivity activity ){
		this.activity = activity;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.dismissProgress();
	}
}
