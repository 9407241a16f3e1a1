/*
 * Shows a fixed success toast for a sent comment through ToastUtil, passing
 * EVBaseNetworkClient.getInstanceLazy() as the first argument.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.common.util.ToastUtil

/**
 * 弹幕发送成功
 */
internal object CommentSentToastAction : () -> Unit {
    override fun invoke() {
        ToastUtil.showToast(
            EVBaseNetworkClient.getInstanceLazy(),
            "弹幕发送成功"
        )
    }
}
