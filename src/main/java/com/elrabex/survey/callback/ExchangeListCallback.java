package com.elrabex.survey.callback;

import com.elrabex.survey.model.PointDetailItem;

import java.util.List;

/**
 * onLoadStart tells that the load failed; onLoadSuccess delivers the loaded PointDetailItem list.
 */
public interface ExchangeListCallback {
    public void onLoadStart();
    public void onLoadSuccess(List<PointDetailItem> list);
}
