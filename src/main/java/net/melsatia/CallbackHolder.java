/*
 * Accepts the ResponseCallback that a request reports its results to.
 */
package net.melsatia;

import json.callback.ResponseCallback;

public interface CallbackHolder<T> {

    void setCallback(ResponseCallback<T> callback);
}
