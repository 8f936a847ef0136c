/*
 * A single no-argument hook, onUpdate, that carries no result data.
 */
package com.elrabex.survey.callback;

public interface UpdateCallback {
    public void onUpdate();
}
