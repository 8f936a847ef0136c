/*
 * Click handler that finishes the ModifyInfoActivity it holds, without calling its submitInfo.
 */
package com.elrabex.survey;

import android.view.View;

final class CancelInfoClickListener implements View.OnClickListener {
	
	final ModifyInfoActivity activity;	
	CancelInfoClickListener( ModifyInfoActivity activity ){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {		
		activity.finish();
	}
}
