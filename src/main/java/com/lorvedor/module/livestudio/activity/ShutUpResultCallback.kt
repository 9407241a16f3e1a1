/*
 * Success callback for a shut-up request or its removal, chosen by isShutUp fixed at construction;
 * the three callback arguments are ignored. Shutting up only shows a success toast, while removal
 * also drops the user from the stream parameters.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.UserInfoEntity

internal class ShutUpResultCallback(
    private val isShutUp: Boolean,
    private val activity: StreamerActivity,
    private val userInfoEntity: UserInfoEntity
) : (String?, String?, Boolean) -> Unit {
    override fun invoke(p1: String?, p2: String?, p3: Boolean) {
        if (isShutUp) {
            ToastUtil2.showToast(
                EVBaseNetworkClient.getInstanceLazy(),
                "禁言成功"
            )
        } else {
            ToastUtil2.showToast(
                EVBaseNetworkClient.getInstanceLazy(),
                "解除禁言成功"
            )

            // Only the removal branch edits the stream parameters, identifying the user by
            // userInfoEntity.name.
            activity.getStreamerParams().removeShutUpUser(userInfoEntity.name)
        }
    }
}
