/*
 * Accepts any BaseResponse and discards it, whether it succeeded or failed.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

object LostResponseIgnore : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) = Unit
}
