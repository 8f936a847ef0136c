package com.elrabex.survey.callback;

/**
 * Two hooks with no data: onBegin when work starts and onEnd when it finishes.
 */
public interface StatusCallback {
    public void onBegin();
    public void onEnd();
}
