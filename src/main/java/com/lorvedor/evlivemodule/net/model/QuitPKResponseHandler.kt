/*
 * A quit counts as successful when the response succeeds or its code is E_NOT_IN_PK; otherwise the
 * server message goes to fail, and null callbacks are skipped.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

class QuitPKResponseHandler(
    private val success: (() -> Unit)?,
    private val fail: ((String?) -> Unit)?
) : (BaseResponse<Any>) -> Unit {
    
    override fun invoke(response: BaseResponse<Any>) {
        when {
            response.isSuccess -> success?.invoke()
            "E_NOT_IN_PK" == response.code -> success?.invoke()
            else -> fail?.invoke(response.message)
        }
    }
}
