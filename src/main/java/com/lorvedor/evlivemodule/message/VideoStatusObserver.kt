/*
 * Holds the vid, status and isActive of one update request, so every callback reports which update
 * it answers. The response body is ignored on success.
 */
package com.lorvedor.evlivemodule.message

import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse

class VideoStatusObserver(
    private val onSuccess: ((vid: String, status: String?, isActive: Boolean) -> Unit)?,
    private val vid: String,
    private val status: String?,
    private val isActive: Boolean,
    private val onError: ((vid: String, status: String?, isActive: Boolean, errMsg: String?, t: Throwable?) -> Unit)?
) : ResponseObserver<Any, Any>() {
    /**
     * Exceptions report a null message, while server failures below report a null throwable.
     */
    override fun onException(e: Throwable) {
        e.printStackTrace()
        onError?.invoke(vid, status, isActive, null, e)
    }

    override fun onFail(response: FailResponse<Any>?) {
        onError?.invoke(vid, status, isActive, response?.message, null)
    }

    override fun onSuccess(t: Any) {
        onSuccess?.invoke(vid, status, isActive)
    }

}
