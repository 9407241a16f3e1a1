/*
 * Handles a PK permission response by publishing the entity to the model and reporting a flag to
 * successListener, or by passing the server message to failListener.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.network.bean.pk.PKPermissionEntity

class IsSupportPKResponseHandler(
    private val successListener: ((Boolean) -> Unit)?,
    private val failListener: ((String?) -> Unit)?,
    private val model: PKModel
) : (BaseResponse<PKPermissionEntity>) -> Unit {
    
    override fun invoke(baseResponse: BaseResponse<PKPermissionEntity>) {
        if (baseResponse.isSuccess) {
            // Null data skips the post and leaves the previous LiveData value, and isShow on the
            // next line then falls back to false.
            baseResponse.data?.let { model.getPermissionLiveData().postValue(it) }
            successListener?.invoke(baseResponse.data?.isShow ?: false)
        } else {
            failListener?.invoke(baseResponse.message)
        }
    }
}
