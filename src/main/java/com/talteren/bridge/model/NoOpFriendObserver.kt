/*
 * Response observer that ignores success, failure and error; it is used where a request runs only
 * for its side effects, as in refreshFriends.
 */
package com.talteren.bridge.model

import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.network.bean.DataEntity

class NoOpFriendObserver internal constructor() : ResponseObserver<DataEntity, Any?>() {
    public override fun onSuccess(t: DataEntity) {
        // No operation needed
    }

    public override fun onFail(response: FailResponse<Any?>?) {
        // No operation needed
    }

    public override fun onError(e: Throwable) {
        // No operation needed
    }
}
