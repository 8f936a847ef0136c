package com.elrabex.survey.callback;

/**
 * Two hooks with no data: onSuccess when the work succeeded and onFailure when it failed.
 */
public interface StatusCallback {
    public void onSuccess();
    public void onFailure();
}
