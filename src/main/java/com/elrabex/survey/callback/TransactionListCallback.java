package com.elrabex.survey.callback;

import com.elrabex.survey.model.LinkItem;

import java.util.List;

/**
 * onLoadFailure tells that the load failed; onLoadSuccess delivers the loaded LinkItem list.
 */
public interface TransactionListCallback {
    public void onLoadFailure();
    public void onLoadSuccess(List<LinkItem> list);
}
