package com.elrabex.survey.callback;

import com.elrabex.survey.model.Prize;

import java.util.List;

/**
 * onLoadFailure tells that the load failed; onLoadSuccess delivers the loaded Prize list.
 */
public interface CardListCallback {
    public void onLoadFailure();
    public void onLoadSuccess(List<Prize> list);
}
