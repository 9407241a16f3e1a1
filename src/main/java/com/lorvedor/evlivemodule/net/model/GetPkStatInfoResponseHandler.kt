/*
 * Routes a PKStatEntity response: on success the data, which may be null, goes to success;
 * otherwise the server message goes to errorCallback with a null throwable.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.network.bean.pk.PKStatEntity

class GetPkStatInfoResponseHandler(
    private val success: (PKStatEntity?) -> Unit,
    private val errorCallback: (String?, Throwable?) -> Unit
) : (BaseResponse<PKStatEntity>) -> Unit {
    override fun invoke(baseResponse: BaseResponse<PKStatEntity>) {
        if (baseResponse.isSuccess) success.invoke(baseResponse.data)
        else errorCallback.invoke(baseResponse.message, null)
    }
}
