package com.elrabex.survey.callback;

import com.elrabex.survey.model.PointItem;

import java.util.List;

/**
 * onLoadFailure tells that the load failed; onLoadSuccess delivers the loaded PointItem list.
 */
public interface NoticeListCallback {
    public void onLoadFailure();
    public void onLoadSuccess(List<PointItem> list);
}
