/*
 * Adapts a BaseResponse callback to a boolean listener: the listener gets true when the response
 * reports success, and false in every other case.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

class PKModelToggleMode3(private  val  listener: (Boolean) -> Unit) :
    Function1<BaseResponse<Any>, Unit> {
    override fun invoke(it: BaseResponse<Any>) {
        if (it.isSuccess()){
            listener.invoke(true)
        }else{
            listener.invoke(false)
        }
    }

}
