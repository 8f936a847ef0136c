/*
 * Loads the prize list on a background thread by posting form parameters to the API and building a
 * Prize from the fourteen string fields of each element in the response's data array.
 * onPostExecute hands the list to a CardListCallback, or reports failure when doInBackground
 * returned null because the request, reading or parsing threw. All fields, including prices and
 * points, are kept as strings exactly as sent, with an empty string for any absent key.
 */
package com.elrabex.survey.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.elrabex.survey.net.ApiClient;
import com.elrabex.survey.callback.CardListCallback;
import com.elrabex.survey.model.Prize;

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

public final class PrizeTask extends AsyncTask {

    private CardListCallback listener;
    private String tag = "PrizeTask";
    Context context;

    public PrizeTask(Context context) {
        this.context = context;
    }

    /**
     * Runs on the worker thread, and param[0] is encoded as a UTF-8 form body. A null response or
     * an error_code other than "10000" returns the empty list, so the callback then sees a
     * successful load of zero prizes.
     */
    private List fetchPrizes(List... param) {
        ApiClient client = ApiClient.getInstance();
        HttpPost post = ApiClient.createPost("http://api.survey.example/");
        List prizes = new ArrayList();
        try {
            HttpEntity httpEntity = new UrlEncodedFormEntity(param[0], "UTF-8");
            post.setEntity(httpEntity);
            HttpResponse response = client.execute(post);
            if (response != null) {
                Reader in = new InputStreamReader(response.getEntity().getContent(), "UTF-8");
                char[] buffer = new char[2048];
                int size = 0;
                StringBuffer stringBuffer = new StringBuffer();
                // Collects the body in chunks of at most 2048 chars; read returns -1 at end of
                // stream, which stops the loop.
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
                        // Throws JSONException if data is missing or not an array, turning the
                        // whole result into null.
                        JSONArray dataArray = json.getJSONArray("data");
                        if (dataArray != null) {
                            // Prizes are appended in array order; a non-object element throws and
                            // discards every prize read so far.
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject dataObject = dataArray
                                        .getJSONObject(i);
                                String id = dataObject.optString("id");
                                String sys = dataObject.optString("sys");
                                String prize_type = dataObject
                                        .optString("prize_type");
                                String prize_name = dataObject
                                        .optString("prize_name");
                                String prize_comment = dataObject
                                        .optString("prize_comment");
                                String prize_price = dataObject
                                        .optString("prize_price");
                                String prize_point = dataObject
                                        .optString("prize_point");
                                String prize_photo = dataObject
                                        .optString("prize_photo");
                                String enable = dataObject.optString("enable");
                                String upd_user = dataObject
                                        .optString("upd_user");
                                String add_time = dataObject
                                        .optString("add_time");
                                String last_mod_time = dataObject
                                        .optString("last_mod_time");
                                String sort = dataObject.optString("sort");
                                String fee = dataObject.optString("fee");

                                // Argument order must match the Prize constructor, which takes all
                                // fourteen values by position, so swapping two strings here still
                                // compiles but mislabels the fields.
                                final Prize prize = new Prize(id, sys,
                                        prize_type, prize_name, prize_comment,
                                        prize_price, prize_point, prize_photo,
                                        enable, upd_user, add_time,
                                        last_mod_time, sort, fee);
                                Log.i(tag, prize.toString());
                                prizes.add(prize);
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
        return prizes;
    }

    /**
     * The listener is read in onPostExecute, so it must be set before the task finishes for the
     * result to be delivered; if none is set, the result is dropped.
     */
    public final void setListener(CardListCallback listener) {
        this.listener = listener;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return fetchPrizes((List[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        final List prizes = (List) result;
        // Exactly one of onLoadSuccess and onLoadFailure runs when a listener is set.
        if (prizes != null && this.listener != null) {
            this.listener.onLoadSuccess(prizes);
        } else if (this.listener != null) {
            this.listener.onLoadFailure();
        }
        super.onPostExecute(result);
    }

}
