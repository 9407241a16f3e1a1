/*
 * Observes the current-status request from the red-packet step. On success it logs the
 * registration-reward analytics event; failures and errors are ignored.
 */
package com.prirara.renrovia.manager

import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.analytics.UMengEvent
import com.renrovia.network.bean.DataEntity
import analytics.UMengTracker

class RegisterRewardObserver : ResponseObserver<DataEntity, Any>() {

    override fun onSuccess(t: DataEntity) {
        UMengTracker.onEvent(UMengEvent.register_reward_open)
    }
    override fun onFail(response: FailResponse<Any>?) {

    }

    override fun onError(e: Throwable) {
    }

}
