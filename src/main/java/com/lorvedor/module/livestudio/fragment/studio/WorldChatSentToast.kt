/*
 * No-argument callback that shows one fixed toast through ToastUtil, using the network client's
 * lazy instance.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.common.util.ToastUtil

/**
 * 世界喇叭发送成功提示。
 */
object WorldChatSentToast : () -> Unit {
    override fun invoke() {
        ToastUtil.show(EVBaseNetworkClient.instanceLazy, "世界喇叭发送成功")
    }
}
