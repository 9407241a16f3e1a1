/*
 * Returns a BaseResponse handler that routes the response by isSuccess. Success calls success with
 * nothing, and failure hands the response message to fail.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

fun CancelRandomPKApplyResultHandler(
    success: (() -> Unit)?,
    fail: ((errorStr: String?) -> Unit)?
) =
    { response: BaseResponse<Any?> ->
        if (response.isSuccess) {
            success?.invoke()
        } else {
            fail?.invoke(response.message)
        }
    }
