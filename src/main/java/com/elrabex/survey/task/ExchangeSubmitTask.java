/*
 * Submits an exchange request in the background and passes the server's message to the shared
 * ExchangeMethodCallback, using only its onResult hook. The reply is read and parsed on the worker
 * thread, which is also where the SMS code is written to SurveyApplication. onPostExecute then
 * hands the message over on the main thread.
 */
package com.elrabex.survey.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.elrabex.survey.SurveyApplication;
import com.elrabex.survey.net.ApiClient;
import com.elrabex.survey.callback.ExchangeMethodCallback;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts an exchange request. On code 10000 it stores the returned "data" as the application's SMS code.
 * The server message is always reported through onResult.
 */
public final class ExchangeSubmitTask extends AsyncTask {

    private ExchangeMethodCallback callback;
    private String logTag = "ExchangeSubmitTask";


    public ExchangeSubmitTask(Context context)
    {
        this.context = context;
    }

    private String submit(List...params) {
        ApiClient client = ApiClient.getInstance();
        HttpPost post = ApiClient.createPost("https://api.survey.example/");
        // Starts empty, so a null response, a network error or a body that is not JSON all yield
        // "".
        String message ="";
        try
        {
            // Only the first parameter list is sent, as a UTF-8 form body.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params[0], "UTF-8");
            post.setEntity(entity);
            HttpResponse response = client.execute(post);
            if (response != null)
            {
                Reader input = new InputStreamReader(response.getEntity().getContent(), "UTF-8");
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
                Log.i(this.logTag, buffer.toString());
                try
                {
                    JSONObject root = new JSONObject(buffer.toString());
                    String errorCode = root.optString("error_code");
                    // Read before the code check, so the message is returned for success and error
                    // codes alike.
                    message = root.optString("error_message");
                    // A missing "data" gives "". A nested object gives its JSON text, and that
                    // text would become the SMS code.
                    String data = root.optString("data");
                    // The SMS code is replaced only on code 10000. Any other code leaves the stored
                    // code unchanged.
                    if ((errorCode != null) && ("10000".equals(errorCode)))
                    {
                        ((SurveyApplication)((Activity)this.context).getApplication()).setSmsCode(data);
                    }
                }
                catch (JSONException jsonException)
                {
                    // A parse failure leaves message as "", because it is assigned only after the
                    // object has parsed.
                    jsonException.printStackTrace();
                }
            }
        }
        catch (ClientProtocolException protocolException)
        {
            protocolException.printStackTrace();
        }
        catch (IOException ioException)
        {
            ioException.printStackTrace();
        }
        return message;
    }

    public final void setCallback(ExchangeMethodCallback exchangeCallback)
    {
        this.callback = exchangeCallback;
    }

    /**
     * Must be an Activity, because submit casts it to reach SurveyApplication.
     */
    Context context;

    protected final Object doInBackground(Object[] params)
    {

        // Expects execute to receive a List array, since the parameter list is taken from its
        // first element.
        return submit((List[])params);
    }

    protected final void onPostExecute(Object resultObject)
    {
        String str = (String)resultObject;
        // The callback cannot tell a failure from a reply with an empty message, because both
        // arrive as "".
        if (this.callback != null)
            this.callback.onResult(str);
        super.onPostExecute(str);
    }
}
