/*
 * Click handler that calls submitInfo on the ModifyInfoActivity it holds, passing that same
 * activity as the argument.
 */
package com.elrabex.survey;

import android.view.View;

final class SubmitInfoClickListener implements View.OnClickListener {
	final ModifyInfoActivity activity;
	SubmitInfoClickListener( ModifyInfoActivity activity ){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.submitInfo(activity);
	}
}
