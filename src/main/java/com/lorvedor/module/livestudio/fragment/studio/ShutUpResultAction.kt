/*
 * Result callback for mute and unmute: none of the three arguments is read, and isShutUp, fixed at
 * construction, picks which toast appears.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.UserInfoEntity

/**
 * 禁言/解禁操作完成后的结果回调。
 *
 * 解除禁言成功时同时从禁言列表中移除该用户。
 */
class ShutUpResultAction(
    private val isShutUp: Boolean,
    private val fragment: LiveStudioFragment,
    private val userInfoEntity: UserInfoEntity
) : Function3<String?, String?, Boolean, Unit> {

    override fun invoke(first: String?, second: String?, third: Boolean) {
        if (isShutUp) {
            ToastUtil2.show(EVBaseNetworkClient.instanceLazy, "禁言成功")
        } else {
            ToastUtil2.show(EVBaseNetworkClient.instanceLazy, "解除禁言成功")
            // Only the unmute branch changes the studio params, removing the user by name; the
            // mute branch adds no user here.
            fragment.getLiveStudioParamsInternal().removeShutUpUser(userInfoEntity.name)
        }
    }
}
