/*
 * Calls success when the response succeeds and otherwise passes its message to fail; either
 * callback may be null and is then skipped.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

class RejectRandomInviteResponseHandler(
    private val success: (() -> Unit)?,
    private val fail: ((String?) -> Unit)?
) : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) {
        if (response.isSuccess) success?.invoke()
        else fail?.invoke(response.message)
    }
}
