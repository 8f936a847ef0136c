/*
 * Base activity that removes the window title and offers toast helpers plus one reusable progress
 * dialog held in progressDialog. showProgress creates or re-shows that dialog. dismissProgress,
 * also reached when the user cancels the dialog through ProgressCancelListener, dismisses it and
 * clears the field, so the next showProgress builds a fresh one.
 */
package com.elrabex.survey;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

public class BaseActivity extends Activity {
	
	ProgressDialog progressDialog = null;
	
	protected final void dismissProgress(){
		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	public final void showLongToast(String text){
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}
	public final void showShortToast(String text){
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
	
	protected final void showProgress(String text){		
		if(progressDialog == null){
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(true);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setMessage(text);
			progressDialog.show();
		}else if(!progressDialog.isShowing()){
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(true);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setMessage(text);
			progressDialog.show();
		}
		// Runs on every call, even when the dialog was already showing; in that case its message
		// is left unchanged.
		progressDialog.setOnCancelListener(new ProgressCancelListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this comes before
		// super.onCreate.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}
}
