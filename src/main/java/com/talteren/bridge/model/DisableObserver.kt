/*
 * Relays a disable response to the caller: on success it logs the entity and passes its Boolean
 * data to the callback. On fail or error it only logs the message, so the callback never runs.
 */
package com.talteren.bridge.model

import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.LogUtil
import com.renrovia.network.bean.DataEntity

class DisableObserver(private val callback: (status: Boolean) -> Unit) : ResponseObserver<DataEntity, Any>(){
    override fun onSuccess(t: DataEntity) {
        LogUtil.info("LiveMessageSetVModel", t.toString())
        callback(t.data)
    }

    override fun onFail(entity: FailResponse<Any>?) {
        LogUtil.error("LiveMessageSetVModel", entity?.message)
    }

    override fun onError(e: Throwable) {
        LogUtil.error("LiveMessageSetVModel", e.message)
    }
}
