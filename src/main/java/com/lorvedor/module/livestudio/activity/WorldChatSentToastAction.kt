/*
 * Shows a fixed success toast for a world-horn message through ToastUtil, passing
 * EVBaseNetworkClient.getInstanceLazy() as the first argument.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.common.util.ToastUtil

/**
 * 世界喇叭发送成功
 */
internal object WorldChatSentToastAction : () -> Unit {
    override fun invoke() {
        ToastUtil.showToast(
            EVBaseNetworkClient.getInstanceLazy(),
            "世界喇叭发送成功"
        )
    }
}
