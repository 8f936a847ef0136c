package com.elrabex.survey.callback;

import com.elrabex.survey.model.PointItem;

import java.util.List;

/**
 * onLoadStart tells that the load failed; onLoadSuccess delivers the loaded PointItem list.
 */
public interface NoticeListCallback {
    public void onLoadStart();
    public void onLoadSuccess(List<PointItem> list);
}
