/*
 * Fetches a list of voice posts from the API on a background thread and parses each "data" element
 * into a Voice. When a "comment" array is present, its entries are attached as Comment replies. A
 * null result signals failure, and any list, even an empty one, signals success to the registered
 * callback, which receives results on the UI thread.
 */
package com.elrabex.survey.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.elrabex.survey.callback.ExchangeRecordListCallback;
import com.elrabex.survey.model.Comment;
import com.elrabex.survey.model.Voice;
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
 * Input is one list of form fields; output is the parsed posts or null.
 */
public final class VoiceTask extends AsyncTask<List<NameValuePair>, Void, List<Voice>> {
    private String tag = "VoiceTask";

    public VoiceTask(Context c){
        this.context = c;
    }

    Context context;
    
    private ExchangeRecordListCallback listener; // 回调
    
    /**
     * 调用API 取得Voice列表
     */
    private List<Voice> fetchVoices(List<NameValuePair>... params) {
        // Returns null on any network error, or any JSON error that escapes the inner comment
        // catch. A reply whose error_code is not "10000" returns the empty list.
        ApiClient ac = ApiClient.getInstance();
        HttpPost post = ApiClient.createPost("http://api.survey-app.example/");
        List<Voice> result = new ArrayList<Voice>();
        try {
			// Only params[0] is encoded and sent, so execute must receive at least one list.
			post.setEntity(new UrlEncodedFormEntity(params[0], "UTF-8"));
			HttpResponse response = ac.execute(post);
			if (response != null) {
				HttpEntity entity = response.getEntity();
				Reader is = new InputStreamReader(entity.getContent(), "UTF-8");
				char[] buffer = new char[2048];
				int count = 0;
				StringBuffer strBuffer = new StringBuffer();
				
				// Accumulates the body in chunks of up to 2048 chars until read returns -1.
				while ((count = is.read(buffer)) > 0) {
                    strBuffer.append(new String(buffer, 0, count));
                }
				Log.i(tag, strBuffer.toString());
				try {
                    JSONObject obj = new JSONObject(strBuffer.toString());
                    String errorCode = obj.optString("error_code");
                    // A missing error_code reads as an empty string, so such a reply yields an
                    // empty list that is reported as success.
                    if (errorCode != null && "10000".equals(errorCode)) {
                        // A missing or non-array "data" throws, and the task returns null.
                        JSONArray jArray = obj.getJSONArray("data");
                        if (jArray != null) {
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject aVoice = jArray.getJSONObject(i);
                                // Post fields use optString, so absent keys become empty strings.
                                String id = aVoice.optString("id"),
                                    sys = aVoice.optString("sys"),
                                    ip = aVoice.optString("ip"),
                                    uid = aVoice.optString("uid"),
                                    voice = aVoice.optString("voice"),
                                    photo = aVoice.optString("photo"),
                                    publish_time = aVoice.optString("publish_time"),
                                    status = aVoice.optString("status"),
                                    audit_user = aVoice.optString("audit_user"),
                                    audit_time = aVoice.optString("audit_time"),
                                    reward = aVoice.optString("reward"),
                                    ip_address = aVoice.optString("ip_address"),
                                    say_is = aVoice.optString("say_is"),
                                    top_time = aVoice.optString("top_time"),
                                    nickname = aVoice.optString("nickname"),
                                    avatar = aVoice.optString("avatar");
                                    
                                // The post is created first so its comments can be attached
                                // afterwards.
                                Voice item = new Voice(id, sys, ip, uid, voice, photo, publish_time, status, audit_user, audit_time, reward, ip_address, say_is, top_time, nickname, avatar);
                                
                                // 评论
                                JSONArray cArray = null;
                                // Comments are optional. A missing or non-array "comment" is
                                // caught here and logged, leaving cArray null, and the post is
                                // still kept.
                                try{
                                    cArray = aVoice.getJSONArray("comment");
                                }catch(JSONException e){
                                    Log.e(tag, e.getMessage());
                                }
                                
                                List<Comment> cList = new ArrayList<Comment>();
                                // setReplies runs only when the array exists. An empty array gives
                                // the post an empty list, while a missing one leaves replies as
                                // the Voice constructor set them.
                                if (cArray != null) {
                                    for (int j = 0; j < cArray.length(); j++) {
                                        // A non-object comment element throws past the inner catch
                                        // to the outer one, discarding every post, not just this
                                        // one.
                                        JSONObject cobj = cArray.getJSONObject(j);
                                        String cid = cobj.optString("id"),
                                            cmv_id = cobj.optString("mv_id"),
                                            csys = cobj.optString("sys"),
                                            ccomment = cobj.optString("comment"),
                                            cuid = cobj.optString("uid"),
                                            cip = cobj.optString("ip"),
                                            cip_addr = cobj.optString("ip_address"),
                                            ctime = cobj.optString("comment_time"),
                                            cnick = cobj.optString("nickname"),
                                            cavatar = cobj.optString("avatar");
                                        // All arguments are Strings, so their order must match the
                                        // Comment constructor's parameters exactly.
                                        Comment citem = new Comment(cid, cmv_id, csys, ccomment, cuid, cip, cip_addr, ctime, cnick, cavatar);
                                        cList.add(citem);
                                    }
                                    item.setReplies(cList);
                                }
                                
                                Log.i(tag, item.toString());
                                result.add(item);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON gives null, which onPostExecute turns into onLoadFailure.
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
        return result;
    }

    public final void setListener(ExchangeRecordListCallback listener) {
        this.listener = listener;
    }
    
    @Override
    protected final List<Voice> doInBackground(List<NameValuePair>... params) {
        return fetchVoices(params);
    }

    @Override
    protected final void onPostExecute(List<Voice> result) {
        // Runs on the UI thread. Exactly one of onLoadSuccess or onLoadFailure fires, and only if
        // setListener was called before the task finished.
        if(result!=null&&listener!=null){
            listener.onLoadSuccess(result);
        }else if(listener!=null){
            listener.onLoadFailure();
        }
        super.onPostExecute(result);
    }
}
