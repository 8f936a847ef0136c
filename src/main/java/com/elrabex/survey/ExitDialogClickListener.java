/*
 * Dialog button handler that finishes the MainActivity it holds, whatever button index arrives in
 * which.
 */
package com.elrabex.survey;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
	
	final MainActivity activity;
	ExitDialogClickListener( MainActivity activity ){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {		
		activity.finish();
	}
}
