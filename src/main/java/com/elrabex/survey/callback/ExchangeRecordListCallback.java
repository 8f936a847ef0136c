package com.elrabex.survey.callback;

import com.elrabex.survey.model.Voice;

import java.util.List;

/**
 * onLoadFailure tells that the load failed; onLoadSuccess delivers the loaded Voice list.
 */
public interface ExchangeRecordListCallback {
    public void onLoadFailure();
    public void onLoadSuccess(List<Voice> list);
}
