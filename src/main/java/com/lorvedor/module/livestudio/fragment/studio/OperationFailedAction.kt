/*
 * Ignores all five callback arguments, including any error, and shows one fixed failure toast
 * through ToastUtil2 with the network client's lazy instance.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.common.util.ToastUtil2

/**
 * 禁言/解禁操作失败回调。
 */
object OperationFailedAction : Function5<String?, String?, Boolean, String?, Throwable?, Unit> {

    override fun invoke(
        p1: String?,
        p2: String?,
        p3: Boolean,
        p4: String?,
        p5: Throwable?
    ) {
        ToastUtil2.show(EVBaseNetworkClient.instanceLazy, "操作失败")
    }
}
