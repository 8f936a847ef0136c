package com.elrabex.survey.callback;

import com.elrabex.survey.model.LinkItem;

import java.util.List;

/**
 * Signals that a load has started, then delivers the loaded LinkItem list.
 */
public interface TransactionListCallback {
    public void onLoadStart();
    public void onLoadSuccess(List<LinkItem> list);
}
