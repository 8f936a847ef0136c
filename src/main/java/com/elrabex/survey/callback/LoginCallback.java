/*
 * Login outcome hooks: success carries the server's message, error carries display text.
 */
package com.elrabex.survey.callback;

public interface LoginCallback {
    public void onLoginSuccess(String result);
    public void onLoginError(String result);
}
