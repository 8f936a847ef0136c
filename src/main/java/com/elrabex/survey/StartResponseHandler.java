/*
 * Handles the start-screen reply. When the JSON has error_code "10000" and its data object holds a
 * non-empty "empty" string, that text replaces greetingText. Any other reply, a failed request or
 * unparsable JSON leaves the greeting unchanged.
 */
package com.elrabex.survey;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class StartResponseHandler extends AsyncHttpResponseHandler{
		
		final AppStart activity;	
		
		StartResponseHandler( AppStart activity ){
			this.activity = activity;
		}
		

		@Override
		public final void onFailure(int statusCode, Header[] headers, byte[] response,	Throwable error) {
		}



		@Override
		public final void onSuccess(int statusCode, Header[] headers, byte[] response) {
			String source = new String(response);
			Log.i("AppStart", source);
			
			try {
				JSONObject result = new JSONObject(source);
				
				String errorCode = result.optString("error_code");
				if(errorCode != null && "10000".equals(errorCode)){//请求成功
					// getJSONObject throws when data is missing or not an object, which lands in
					// the catch and skips the update.
					JSONObject data = result.getJSONObject("data");
					if(data != null){
						
						String greeting = data.optString("empty");
						if(greeting != null && !"".equals(greeting)){
							activity.greetingText.setText(greeting);
						}
					}							
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}	
	}
