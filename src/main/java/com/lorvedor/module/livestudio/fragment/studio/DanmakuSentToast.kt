/*
 * No-argument callback that shows one fixed toast through ToastUtil, using the network client's
 * lazy instance as its first argument.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.common.util.ToastUtil

/**
 * 弹幕发送成功提示。
 */
object DanmakuSentToast : () -> Unit {
    override fun invoke() {
        ToastUtil.show(EVBaseNetworkClient.instanceLazy, "弹幕发送成功")
    }
}
