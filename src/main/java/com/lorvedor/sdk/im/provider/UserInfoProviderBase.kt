package com.lorvedor.sdk.im.provider

import com.lorvedor.sdk.im.IMUserInfo

/**
 * Looks up the user behind an IM id; the app hands one to UserInfoProvider.setProvider
 */
abstract class UserInfoProviderBase {

    abstract fun getImUserInfo(imId: String?): IMUserInfo?
}
