/*
 * Returns a handler that accepts a BaseResponse and leaves it unused.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

fun GetGuessAssetInfoResultHandler() = {
    response: BaseResponse<Any?> ->
}
