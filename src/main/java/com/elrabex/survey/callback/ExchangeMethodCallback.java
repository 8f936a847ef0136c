/*
 * Hooks that deliver an exchange task's loaded list, its failure text or the server's message.
 */
package com.elrabex.survey.callback;

import java.util.List;

public interface ExchangeMethodCallback {
    public void onLoaded(List result);
    public void onFailure(String result);
    public void onResult(String result);
}
