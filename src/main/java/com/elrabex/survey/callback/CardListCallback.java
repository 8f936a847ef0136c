package com.elrabex.survey.callback;

import com.elrabex.survey.model.Prize;

import java.util.List;

/**
 * onLoadStart tells that the load failed; onLoadSuccess delivers the loaded Prize list.
 */
public interface CardListCallback {
    public void onLoadStart();
    public void onLoadSuccess(List<Prize> list);
}
