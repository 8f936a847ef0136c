/*
 * Posts form parameters to the survey API on a background thread, reads the whole UTF-8 reply into
 * a string, and turns each element of its "data" array into a LinkItem. The result reaches the
 * registered TransactionListCallback on the UI thread. A list, even an empty one, means success,
 * and null means a network or JSON failure. setListener must be called before the task finishes
 * for the callback to fire; with no listener the result is dropped.
 */
package com.elrabex.survey.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.elrabex.survey.callback.TransactionListCallback;
import com.elrabex.survey.model.LinkItem;
import com.elrabex.survey.net.ApiClient;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes one list of form fields as input, publishes no progress, and yields the parsed survey list
 * or null.
 */
public final class SurveyListTask extends AsyncTask<List<NameValuePair>, Void, List<LinkItem>> {
    Context c;
    private String tag = "SurveyTask";

    /**
     * Set through setListener; while it is null, onPostExecute delivers nothing.
     */
    private TransactionListCallback listener;

    public SurveyListTask(Context c){
        this.c = c;
    }

    /**
     * 调用API 取得调查列表
     */
    private List<LinkItem> fetchSurveys(List<NameValuePair>... params) {
        // Runs on the worker thread from doInBackground. Every exception path returns null, while
        // a reply whose error_code is not "10000" returns the empty list created below.
        ApiClient ac = ApiClient.getInstance();
        HttpPost post = ApiClient.createPost("http://api.survey-app.example/");
        List<LinkItem> result = new ArrayList<LinkItem>();
         
        try {
			// Only the first parameter list is sent, so execute must receive at least one; the
			// fields are URL-encoded as UTF-8.
			post.setEntity(new UrlEncodedFormEntity(params[0], "UTF-8"));
			HttpResponse response = ac.execute(post);
			// A null response skips parsing and still returns the empty list.
			if (response != null) {
				HttpEntity entity = response.getEntity();
				Reader is = new InputStreamReader(entity.getContent(), "UTF-8");
				char[] buffer = new char[2048];
				int count = 0;
				StringBuffer strBuffer = new StringBuffer();
				
				// Reader.read returns -1 at end of stream, which ends the loop; chunks of up to
				// 2048 chars are appended in order.
				while ((count = is.read(buffer)) > 0) {
                    strBuffer.append(new String(buffer, 0, count));
                }
				Log.i(tag, strBuffer.toString());
				try {
                    JSONObject obj = new JSONObject(strBuffer.toString());
                    // optString gives an empty string for a missing key, so a reply without
                    // error_code fails the equality check. It then yields an empty list rather
                    // than null, which the callback treats as success.
                    String errorCode = obj.optString("error_code");
                    if (errorCode != null && "10000".equals(errorCode)) {
                        // getJSONArray throws JSONException when "data" is absent or not an array,
                        // sending control to the catch that returns null.
                        JSONArray jArray = obj.getJSONArray("data");
                        if (jArray != null) {
                            for (int i = 0; i < jArray.length(); i++) {
                                // A non-object element makes getJSONObject throw, which discards
                                // the whole list, not just this item.
                                JSONObject jObj = jArray.getJSONObject(i);
                                // Every field is read with optString, so an absent key becomes an
                                // empty string instead of failing the item.
                                String  id = jObj.optString("id"),
                                        oid = jObj.optString("oid"),
                                        ptable = jObj.optString("ptable"),
                                        optable = jObj.optString("optable"),
                                        project_id = jObj.optString("ipanel_project_id"),
                                        partner = jObj.optString("project_partner"),
                                        sys = jObj.optString("sys"),
                                        pm = jObj.optString("pm"),
                                        edit_pm = jObj.optString("edit_pm"),
                                        title = jObj.optString("project_title"),
                                        content = jObj.optString("project_content"),
                                        comment = jObj.optString("project_comment"),
                                        avatar = jObj.optString("avatar"),
                                        type = jObj.optString("type"),
                                        status = jObj.optString("status"),
                                        start_time = jObj.optString("startime"),
                                        end_time = jObj.optString("endtime"),
                                        track = jObj.optString("track"),
                                        point_fetch = jObj.optString("point_fetch"),
                                        pointc = jObj.optString("pointc"),
                                        points = jObj.optString("points"),
                                        pointq = jObj.optString("pointq"),
                                        pointt = jObj.optString("pointt"),
                                        point_statis = jObj.optString("point_statis"),
                                        time_limit = jObj.optString("time_limit"),
                                        needc = jObj.optString("needc"),
                                        needp = jObj.optString("needp"),
                                        last_join_time = jObj.optString("last_join_time"),
                                        last_join_type = jObj.optString("last_join_type"),
                                        onlyip = jObj.optString("onlyip"),
                                        onlypc = jObj.optString("onlypc"),
                                        onlycity = jObj.optString("onlycity"),
                                        citylist = jObj.optString("citylist"),
                                        onlyproxy = jObj.optString("onlyproxy"),
                                        pub_time = jObj.optString("pub_time"),
                                        last_mod_time = jObj.optString("last_mod_time"),
                                        c_counts = jObj.optString("c_counts"),
                                        loi = jObj.optString("loi"),
                                        whois = jObj.optString("whois"),
                                        project_data_audit = jObj.optString("project_data_audit"),
                                        u_pid = jObj.optString("u_pid"),
                                        u_pid_status = jObj.optString("u_pid_status"),
                                        url = jObj.optString("url");
                                // All arguments are Strings passed by position, so their order
                                // must match the LinkItem constructor's parameters exactly; a swap
                                // would still compile.
                                LinkItem item = new LinkItem(id, oid, ptable, optable, project_id, partner, sys, pm, edit_pm, title, content, comment, avatar,  type, status, start_time, end_time, track, point_fetch, pointc, points, pointq, pointt, point_statis, time_limit, needc, needp, last_join_time, last_join_type, onlyip, onlypc, onlycity, citylist, onlyproxy, pub_time, last_mod_time, c_counts, loi, whois, project_data_audit, u_pid, u_pid_status, url);
                                Log.i(tag, item.toString());
                                result.add(item);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body returns null so onPostExecute reports failure instead of an
                    // empty success.
                    return null;
                }
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			// Protocol errors and I/O errors from execute or from reading the stream both map to
			// null.
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
        return result;
    }

    public final void setListener(TransactionListCallback listener) {
        this.listener = listener;
    }
    
    @Override
    protected final List<LinkItem> doInBackground(List<NameValuePair>... params) {
        return fetchSurveys(params);
    }

    @Override
    protected final void onPostExecute(List<LinkItem> result) {
        // Runs on the UI thread. A non-null list, even an empty one, counts as success, and
        // exactly one callback fires when a listener is set.
        if(result!=null&&listener!=null){
            listener.onLoadSuccess(result);
        }else if(listener!=null){
            listener.onLoadFailure();
        }
        super.onPostExecute(result);
    }
}
