package com.elrabex.survey.callback;

import com.elrabex.survey.model.Prize;

import java.util.List;

/**
 * Signals that a load has started, then delivers the loaded Prize list.
 */
public interface CardListCallback {
    public void onLoadStart();
    public void onLoadSuccess(List<Prize> list);
}
