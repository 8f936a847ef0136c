/*
 * Performs a login request in the background and reports the outcome to a LoginCallback on the
 * main thread. login returns the server's error_message only when error_code is 10000 and data is
 * true. Every other outcome, including network and parse errors, returns null. For example, code
 * 10000 with data true and message "ok" gives onLoginSuccess("ok"), while data false gives
 * onLoginError.
 */
package com.elrabex.survey.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.elrabex.survey.net.ApiClient;
import com.elrabex.survey.callback.LoginCallback;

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

public final class LoginTask extends AsyncTask {
    private String logTag = "LoginTask";

    public LoginTask(Context context)
    {
        this.context = context;
    }

    private String login(List...params) {
        ApiClient client = ApiClient.getInstance();
        HttpPost post = ApiClient.createPost("https://api.survey.example/");
        try
        {
            // Only the first parameter list is posted, as a UTF-8 form body.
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
                    String errorMessage = root.optString("error_message");
                    if ((errorCode != null) && ("10000".equals(errorCode)))
                    {
                        // getBoolean throws when data is missing, and the catch below turns that
                        // into null.
                        boolean bData = root.getBoolean("data");
                        if(bData) {
                            return errorMessage;
                        }
                    }
                    // Reached for non-success codes and for data false.
                    return null;
                }
                catch (JSONException jsonException)
                {
                    jsonException.printStackTrace();
                    return null;
                }
            }
            else
            {
                // A null response also counts as a failed login.
                return null;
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
    }

    /**
     * Must be set before execute; with no callback, the result is dropped.
     */
    public final void setCallback(LoginCallback loginCallback)
    {
        this.callback = loginCallback;
    }



    /**
     * Expects execute to receive a List array whose first element is the form.
     */
    protected final Object doInBackground(Object[] params)
    {
        return login((List[])params);
    }

    protected final void onPostExecute(Object resultObject)
    {
        String result = (String)resultObject;
        // A success whose error_message is empty is reported as an error, because "" is rejected
        // here.
        if ((result != null) && !"".equals(result) && (this.callback != null))
            this.callback.onLoginSuccess(result);
        else if (this.callback != null) {
            // The error text is fixed, so the server's message is not passed on for failures.
            this.callback.onLoginError("申请失败，请稍后重试！");
        }
        super.onPostExecute(result);
    }

    private LoginCallback callback;
    Context context;
}
