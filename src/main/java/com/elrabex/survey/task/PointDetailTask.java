/*
 * Loads a list of point entries on a background thread. It posts form parameters to the API, turns
 * each element of the response's data array into a PointDetailItem holding its point and time, and
 * hands the list to the ExchangeListCallback. A null list from doInBackground means the request or
 * parsing failed and leads to onLoadFailure.
 */
package com.elrabex.survey.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.elrabex.survey.net.ApiClient;
import com.elrabex.survey.callback.ExchangeListCallback;
import com.elrabex.survey.model.PointDetailItem;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PointDetailTask extends AsyncTask {

	private ExchangeListCallback listener;
	private String tag = "PointDetailTask";
	Context context;

	public PointDetailTask(Context context) {
		this.context = context;
	}

	/**
	 * param[0] must be a list of form pairs and is sent URL-encoded as UTF-8. A missing response
	 * or an error_code other than "10000" yields an empty list, not null, so the callback still
	 * gets onLoadSuccess.
	 */
	private List fetchPointDetails(List... param) {
		ApiClient client = ApiClient.getInstance();
		HttpPost post = ApiClient.createPost("http://api.survey.example/");
		List pointDetailItems = new ArrayList();
		try {
			HttpEntity httpEntity = new UrlEncodedFormEntity(param[0], "UTF-8");
			post.setEntity(httpEntity);
			HttpResponse response = client.execute(post);
			if (response != null) {
				Reader in = new InputStreamReader(response.getEntity().getContent(), "UTF-8");
				char[] buffer = new char[2048];
				int size = 0;
				StringBuffer stringBuffer = new StringBuffer();
				// Reads up to 2048 chars at a time until read returns -1 at end of stream.
				while ((size = in.read(buffer)) > 0) {
					String out = new String(buffer, 0, size);
					stringBuffer.append(out);
				}
				Log.i(tag, stringBuffer.toString());
				JSONObject json;

				String errorCode;
				try {
					json = new JSONObject(stringBuffer.toString());
					errorCode = json.optString("error_code");

					// "10000" marks a successful response
					if (errorCode != null
							&& "10000".equals(errorCode)) {
						JSONArray dataArray = json.getJSONArray("data");
						if (dataArray != null) {
							// A single non-object element throws JSONException, dropping the items
							// already collected and returning null.
							for (int i = 0; i < dataArray.length(); i++) {
								JSONObject dataObject = dataArray
										.getJSONObject(i);
								// Both fields stay strings; a missing key gives an empty string.
								String point = dataObject.optString("point");
								String time = dataObject.optString("time");

								final PointDetailItem pointDetailItem = new PointDetailItem(
										point, time);
								Log.i(tag, pointDetailItem.toString());
								pointDetailItems.add(pointDetailItem);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					return null;
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return pointDetailItems;
	}

	public final void setListener(ExchangeListCallback listener) {
		this.listener = listener;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return fetchPointDetails((List[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		final List details = (List) result;
		// Exactly one callback fires when a listener is set, and none fires without one.
		if (details != null && this.listener != null) {
			this.listener.onLoadSuccess(details);
		} else if (this.listener != null) {
			this.listener.onLoadFailure();
		}
		super.onPostExecute(result);
	}

}
