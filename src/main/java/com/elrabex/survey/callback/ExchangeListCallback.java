package com.elrabex.survey.callback;

import com.elrabex.survey.model.PointDetailItem;

import java.util.List;

/**
 * onLoadFailure tells that the load failed; onLoadSuccess delivers the loaded PointDetailItem list.
 */
public interface ExchangeListCallback {
    public void onLoadFailure();
    public void onLoadSuccess(List<PointDetailItem> list);
}
