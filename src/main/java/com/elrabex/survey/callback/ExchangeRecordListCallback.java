package com.elrabex.survey.callback;

import com.elrabex.survey.model.Voice;

import java.util.List;

/**
 * Signals that a load has started, then delivers the loaded Voice list.
 */
public interface ExchangeRecordListCallback {
    public void onLoadStart();
    public void onLoadSuccess(List<Voice> list);
}
