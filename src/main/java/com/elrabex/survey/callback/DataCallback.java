package com.elrabex.survey.callback;

import java.util.Map;

/**
 * onLoadFailure tells that the load failed; onDataLoaded passes a raw, untyped Map.
 */
public interface DataCallback {
    public void onLoadFailure();
    public void onDataLoaded(Map data);
}
