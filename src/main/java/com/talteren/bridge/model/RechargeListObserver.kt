/*
 * Turns the recharge list response into a yes/no answer: true when the list holds at least one
 * entry, false when it is empty or when the request fails or errors.
 */
package com.talteren.bridge.model

import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.network.bean.RechargeInfo
import java.util.ArrayList

class RechargeListObserver internal constructor(
    private val callback: ((Boolean) -> Unit)?
) : ResponseObserver<ArrayList<RechargeInfo>, Any?>() {

    public override fun onSuccess(t: ArrayList<RechargeInfo>) {
        val hasRecharge = t.isNotEmpty()
        // With a null callback, the result is dropped.
        callback?.invoke(hasRecharge)
    }

    public override fun onFail(response: FailResponse<Any?>?) {
        callback?.invoke(false)
    }

    public override fun onError(e: Throwable) {
        callback?.invoke(false)
    }
}
