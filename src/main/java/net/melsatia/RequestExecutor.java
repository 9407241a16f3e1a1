/*
 * Runs a request for a callback holder and CallParams, returning an R.
 */
package net.melsatia;

public interface RequestExecutor<T, R> {
    R execute(CallbackHolder<T> callback, CallParams params);
}
