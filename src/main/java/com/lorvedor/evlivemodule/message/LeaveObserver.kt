/*
 * Maps a leave response to the caller's callbacks. Success carries no data. A server failure
 * passes only its message, and an exception passes only the throwable after printing its stack
 * trace.
 */
package com.lorvedor.evlivemodule.message

import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse

class LeaveObserver(
    private val onSuccess: (() -> Unit)?,
    private val onFailure: ((errMsg: String?, t: Throwable?) -> Unit)?
) : ResponseObserver<Any, Any>() {
    override fun onException(e: Throwable) {
        e.printStackTrace()
        onFailure?.invoke(null, e)
    }

    override fun onFail(response: FailResponse<Any>?) {
        onFailure?.invoke(response?.message, null)
    }

    override fun onSuccess(t: Any) {
        onSuccess?.invoke()
    }
}
