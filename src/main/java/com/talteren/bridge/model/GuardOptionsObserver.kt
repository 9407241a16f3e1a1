/*
 * Decides whether a user's open, unexpired guard options reach a required level and reports the
 * yes or no answer through the callback.
 */
package com.talteren.bridge.model

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.bean.GuardOptionsEntity
import com.renrovia.common.util.ToastUtil2

class GuardOptionsObserver(private val requiredLevel: Int?, private val callback: (Boolean) -> Unit) : ResponseObserver<GuardOptionsEntity, Any>() {
    override fun onSuccess(t: GuardOptionsEntity) {

        // Highest level among open, unexpired guard options
        var maxLevel = 0
        // A null list leaves maxLevel at 0.
        t.list?.forEach {
            val isValid = it.openStatus && !it.isExpire
            if (isValid) {
                if (maxLevel < it.guardianLevel) {
                    maxLevel = it.guardianLevel
                }
            }
        }

        // A null requiredLevel counts as 0, so it always passes. Example: open levels 2 and 3 plus
        // an expired level 5 give a maxLevel of 3. A required level of 4 yields false, while 3
        // yields true.
        if ((requiredLevel ?: 0) <= maxLevel) {
            callback(true)
        } else {
            callback(false)
        }

    }

    /**
     * On fail or error only a toast is shown, and the callback is never called.
     */
    override fun onFail(entity: FailResponse<Any>?) {
        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), entity?.message)
    }

    override fun onError(e: Throwable) {
        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "检查贵族等级异常")
    }

}
