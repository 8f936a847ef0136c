/*
 * Loads the exchange methods in the background and hands them to an ExchangeMethodCallback.
 * doInBackground posts the caller's form parameters, reads the whole reply and parses a
 * three-level tree. data.exc_method holds the methods, each method's channel array holds
 * ExchangeMethodDetail entries, and each channel's param array holds BankField entries.
 * onPostExecute then runs on the main thread and calls onLoaded or onFailure, depending on whether
 * a list came back. setCallback must be called before execute, since the callback is read only in
 * onPostExecute.
 */
package com.elrabex.survey.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.elrabex.survey.net.ApiClient;
import com.elrabex.survey.callback.ExchangeMethodCallback;
import com.elrabex.survey.model.BankField;
import com.elrabex.survey.model.ExchangeMethod;
import com.elrabex.survey.model.ExchangeMethodDetail;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ExchangeMethodListTask extends AsyncTask {

    public ExchangeMethodListTask(Context context)
    {
        this.context = context;
    }

    /**
     * Returns null on network failure or when a JSONException hits midway, so that the callback
     * hears of the failure. The list is empty on a non-success code.
     */
    private List fetchExchangeMethods(List...params) {
        ApiClient client = ApiClient.getInstance();
        // Every call posts to the same endpoint, so what gets requested comes only from the form
        // parameters.
        HttpPost post = ApiClient.createPost("https://api.survey.example/");
        List methods = new ArrayList();
        try
        {
            // Only the first list is encoded, as a UTF-8 form body, and any further lists are
            // ignored.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params[0], "UTF-8");
            post.setEntity(entity);
            HttpResponse response = client.execute(post);
            // A null response skips parsing and falls through to the final return, so the callback
            // gets onLoaded with an empty list rather than onFailure.
            if (response != null)
            {
                Reader input = new InputStreamReader(response.getEntity().getContent(), "UTF-8");
                // Reads 2048 chars at a time until read returns -1 at the end of the stream,
                // appending each chunk.
                char[] chars = new char[2048];
                StringBuffer buffer = new StringBuffer();
                // Read the whole response body
                while (true)
                {
                    int read = input.read(chars);
                    if (read <= 0)
                        break;
                    String chunk = new String(chars, 0, read);
                    buffer.append(chunk);
                }
                Log.i(logTag, buffer.toString());
                try
                {
                    JSONObject root = new JSONObject(buffer.toString());
                    // optString gives "" when error_code is missing, so a reply without it fails
                    // the check below and yields an empty list.
                    String errorCode = root.optString("error_code");
                    // Only the string 10000 counts as success. For example, a reply with
                    // error_code 20001 returns the empty list and no failure reaches the callback.
                    if ((errorCode != null) && ("10000".equals(errorCode)))
                    {
                        // getJSONObject and getJSONArray throw when the key is missing. That fails
                        // the whole load.
                        JSONObject data = root.getJSONObject("data");
                        if (data != null)
                        {
                            JSONArray methodArray = data.getJSONArray("exc_method");
                            if (methodArray != null)
                            {
                                int j = 0;
                                // j advances only at the end of the loop body, after the method
                                // has been added.
                                while (j < methodArray.length())
                                {
                                    JSONObject exchangeObject = methodArray.getJSONObject(j);

                                    // Missing scalar keys become "" through optString and never
                                    // fail the parse; only the getJSON lookups can throw.
                                    String id = exchangeObject.optString("id");
                                    String val = exchangeObject.optString("val");
                                    String level = exchangeObject.optString("level");
                                    String sys = exchangeObject.optString("sys");
                                    String upid = exchangeObject.optString("upid");

                                    ExchangeMethod method = new ExchangeMethod(id, val, level, sys, upid);

                                    // Every method must have a "channel" array. Without it the
                                    // throw fails the whole load.
                                    JSONArray channelArray = exchangeObject.getJSONArray("channel");

                                    if (channelArray != null) {

                                        List<ExchangeMethodDetail> methodDetails = new ArrayList<ExchangeMethodDetail>();

                                        for(int j2 = 0; j2 < channelArray.length(); j2 ++)
                                        {
                                            JSONObject channelObject = channelArray.getJSONObject(j2);
                                            // Reuses the method's local variables for the channel,
                                            // which is harmless because the ExchangeMethod built
                                            // above already holds its own values.
                                            id = channelObject.optString("id");
                                            val = channelObject.optString("val");
                                            level = channelObject.optString("level");
                                            sys = channelObject.optString("sys");
                                            upid = channelObject.optString("upid");

                                            ExchangeMethodDetail methodDetail = new ExchangeMethodDetail(id, val, level, sys, upid);
                                            // Channels are built disabled, while the parent method
                                            // is enabled once all its channels are built.
                                            methodDetail.setEnabled(false);
                                            // Every channel must have a "param" array. A missing
                                            // one throws and fails the whole load.
                                            JSONArray paramsArray = channelObject.getJSONArray("param");

                                            if (paramsArray != null) {
                                                List<BankField> fields = new ArrayList<BankField>();
                                                // The order of the entries is kept, and the bank
                                                // form uses entries 0 and 1 as its account name and
                                                // account code labels.
                                                for (int j1 = 0; j1 < paramsArray.length(); j1 ++) {

                                                    JSONObject fieldObject = paramsArray.getJSONObject(j1);
                                                    String id1  = fieldObject.optString("id");
                                                    String pid1  = fieldObject.optString("pid");
                                                    String val1 = fieldObject.optString("val");
                                                    String channel = fieldObject.optString("channel");
                                                    String status = fieldObject.optString("status");
                                                    String list = fieldObject.optString("list");

                                                    // The field's value comes from the "value" key,
                                                    // which is separate from the "val" key read above.
                                                    String values = fieldObject.optString("value");

                                                    // Arguments follow the constructor's order: id, pid,
                                                    // val, channel, status, list and value.
                                                    BankField field = new BankField(id1, pid1, val1, channel, status, list, values);
                                                    fields.add(field);
                                                }

                                                methodDetail.setDetails(fields);
                                             }

                                            // A channel whose param array is empty is still added,
                                            // with an empty field list.
                                            methodDetails.add(methodDetail);
                                        }


                                        method.setChannels(methodDetails);
                                        method.setEnabled(true);
                                        Log.i(logTag, method.toString());
                                    }
                                    // The method is added only after all its channels parse. A
                                    // throw inside any channel fails the whole load.
                                    methods.add(method);
                                    j++;
                                }
                            }
                        }
                    }
                    // Reached for both success and non-success codes; only the contents of the
                    // list differ.
                    return methods;
                }
                catch (JSONException jsonException)
                {
                    jsonException.printStackTrace();
                    // Returning null here makes onPostExecute report onFailure instead of passing
                    // on a partial list.
                    return null;
                }
            }
        }
        catch (ClientProtocolException protocolException)
        {
            protocolException.printStackTrace();
            return null;
        }
        catch (IOException ioException)
        {
            ioException.printStackTrace();
            return null;
        }
        // Reached only when the response was null, and returns the list while it is still empty.
        return methods;
    }

    /**
     * Must be set before execute; with a null callback, onPostExecute delivers nothing.
     */
    public final void setCallback(ExchangeMethodCallback cb)
    {
        this.callback = cb;
    }



    /**
     * Runs off the main thread. The cast needs execute to receive a List array, as in execute(new
     * List[]{params}). Calling execute(params) would wrap the list in an Object array, and this
     * cast would throw.
     */
    protected final Object doInBackground(Object[] params)
    {
        return fetchExchangeMethods((List[])params);
    }

    /**
     * Runs on the main thread after doInBackground has finished.
     */
    protected final void onPostExecute(Object resultObject)
    {
        // fetchExchangeMethods returns null when the request or the parse fails, and that reaches
        // the callback through onFailure.
        List result = (List)resultObject;
        // Worked cases: null gives onFailure with a fixed message, while an empty list from a
        // non-success code gives onLoaded with no items.
        if ((result != null) && (this.callback != null))
            this.callback.onLoaded(result);
        else if (this.callback != null) {
            this.callback.onFailure("获取失败");
        }
        super.onPostExecute(result);
    }

    private String logTag = "ExchangeMethodTask";
    private ExchangeMethodCallback callback;
    Context context;
}
