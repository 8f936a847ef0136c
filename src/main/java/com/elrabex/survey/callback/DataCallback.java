package com.elrabex.survey.callback;

import java.util.Map;

/**
 * onReset signals a reset. onDataLoaded passes a raw, untyped Map.
 */
public interface DataCallback {
    public void onReset();
    public void onDataLoaded(Map data);
}
