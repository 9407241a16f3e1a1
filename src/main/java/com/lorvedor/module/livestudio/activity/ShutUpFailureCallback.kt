/*
 * Failure callback for a shut-up request: it ignores all five arguments, including any Throwable,
 * and shows a generic operation-failed toast.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.common.util.ToastUtil2

internal object ShutUpFailureCallback : (String?, String?, Boolean, String?, Throwable?) -> Unit {
    override fun invoke(p1: String?, p2: String?, p3: Boolean, p4: String?, p5: Throwable?) {
        ToastUtil2.showToast(
            EVBaseNetworkClient.getInstanceLazy(),
            "操作失败"
        )
    }
}
