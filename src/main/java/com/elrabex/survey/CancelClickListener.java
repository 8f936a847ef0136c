/*
 * Click handler that closes the LoginActivity it holds by calling finish.
 */
package com.elrabex.survey;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	
	final LoginActivity activity;
	CancelClickListener( LoginActivity activity ){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
