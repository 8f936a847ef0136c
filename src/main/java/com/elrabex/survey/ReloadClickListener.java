/*
 * Click handler that forwards the click to onUpdate on the callback held by MainActivity.
 */
package com.elrabex.survey;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
	final MainActivity activity;
	ReloadClickListener( MainActivity activity ){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.callback.onUpdate();
	}
}
