/*
 * Calls success when the response succeeds, else errorCallback with the server message and a null
 * throwable; a null callback is skipped.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

class RevengeAcceptResponseHandler(
    private val success: (() -> Unit)?,
    private val errorCallback: ((String?, Throwable?) -> Unit)?
) : (BaseResponse<Any>) -> Unit {
    
    override fun invoke(response: BaseResponse<Any>) {
        if (response.isSuccess) {
            success?.invoke()
        } else {
            errorCallback?.invoke(response.message, null)
        }
    }
}
