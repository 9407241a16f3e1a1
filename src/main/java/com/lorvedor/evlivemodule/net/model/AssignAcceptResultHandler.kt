/*
 * Returns a BaseResponse handler that calls success when isSuccess is true. Otherwise it passes
 * the response message to fail. A null callback is skipped.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

fun AssignAcceptResultHandler(success: (() -> Unit)?, fail: ((errorStr:String?)->Unit)?)=
    {response: BaseResponse<Any?> ->
        if (response.isSuccess){
            success?.invoke()
        }else{
            fail?.invoke(response.message)
        }
    }
