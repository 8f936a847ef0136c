/*
 * Click handler that calls onUpdate on MainActivity's callback, the same call that
 * ReloadClickListener makes.
 */
package com.elrabex.survey;

import android.view.View;

final class SyncClickListener implements View.OnClickListener {
	
	final MainActivity activity;	
	SyncClickListener( MainActivity activity ){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.callback.onUpdate();
	}
}
