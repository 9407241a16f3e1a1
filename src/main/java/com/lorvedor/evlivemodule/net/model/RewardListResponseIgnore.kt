/*
 * Discards any BaseResponse it receives without checking its status.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

object RewardListResponseIgnore : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) = Unit
}
