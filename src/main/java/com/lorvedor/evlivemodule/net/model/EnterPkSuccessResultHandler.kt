/*
 * Returns a BaseResponse handler that calls success when isSuccess is true. Otherwise it reports
 * the failure to errorCallback.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

fun EnterPkSuccessResultHandler(
    success: (() -> Unit)?,
    errorCallback: ((string: String?, throwable: Throwable?) -> Unit)?
) = {
    response: BaseResponse<Any?> ->
    if (response.isSuccess) {
        success?.invoke()
    } else {
        // Passes the message with a null throwable, so a callback can tell a server failure from
        // an exception.
        errorCallback?.invoke(response.message, null)
    }
}
