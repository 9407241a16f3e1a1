/*
 * Observer for requests whose result goes unused: success and failure are ignored, and an error
 * only prints its stack trace.
 */
package com.prirara.renrovia.manager

import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.network.bean.DataEntity

class SilentDataObserver : ResponseObserver<DataEntity, Any>() {

    override fun onSuccess(t: DataEntity) {

    }

    override fun onFail(response: FailResponse<Any>?) {

    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }
}
