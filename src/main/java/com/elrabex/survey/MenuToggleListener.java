/*
 * Click handler that calls toggle on the MainActivity it holds, with no other work.
 */
package com.elrabex.survey;

import android.view.View;

final class MenuToggleListener implements View.OnClickListener {
	final MainActivity activity;
	MenuToggleListener( MainActivity activity ){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.toggle();
	}
}
