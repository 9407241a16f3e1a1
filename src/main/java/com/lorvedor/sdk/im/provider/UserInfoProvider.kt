package com.lorvedor.sdk.im.provider

import com.lorvedor.sdk.im.IMUserInfo

/**
 * 用户信息提供者: the IM screens read the remote users' names and avatars through it
 */
object UserInfoProvider {

    private var provider: UserInfoProviderBase? = null

    fun setProvider(provider: UserInfoProviderBase) {
        this.provider = provider
    }

    /**
     * null while no provider is set or the user is unknown
     */
    fun getUserInfo(imId: String?): IMUserInfo? = provider?.getImUserInfo(imId)
}
