/*
 * Response handler for a ModifyPwdActivity request. A transport failure shows a fixed error toast.
 * A reply is parsed as JSON: an error_code of "10000" counts as success and toasts the data field,
 * and any other code toasts error_message.
 */
package com.elrabex.survey;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class PwdResponseHandler extends AsyncHttpResponseHandler{
	
	final ModifyPwdActivity activity;
	PwdResponseHandler( ModifyPwdActivity activity ){
		this.activity = activity;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] response,	Throwable error) {
		Toast.makeText(activity, "密码修改失败，请稍后重试！", Toast.LENGTH_SHORT).show();
	}



	@Override
	public final void onSuccess(int statusCode,	Header[] headers, byte[] response) {
		String source = new String(response);
		Log.i(activity.TAG, source);
		
		try {
			JSONObject result = new JSONObject(source);
			
			String errorCode = result.optString("error_code");
			// A missing error_code gives an empty string from optString and so takes the error
			// branch.
			if(errorCode != null && "10000".equals(errorCode)){//请求成功
				
				String success = result.optString("data");
				Toast.makeText(activity, success, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, result.optString("error_message"), Toast.LENGTH_SHORT).show();
			}
				
		} catch (JSONException e) {
			// Malformed JSON is only printed as a stack trace, so the user sees no toast.
			e.printStackTrace();
		}
	}		
}
