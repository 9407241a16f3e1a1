/*
 * Ignores its string argument and stores the session's user info for imId in the shared reference,
 * or null when no session is set.
 */
package com.lorvedor.sdk.im.provider

import com.lorvedor.sdk.im.IMUserInfo
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * 获取IM用户信息
 *
 * @param imId IM用户标识
 */
internal class IMUserInfoProviderGetUserInfo1(private val imUserInfo: ObjectRef<IMUserInfo?>, private val imId: String) :
    Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        imUserInfo.element = (UserInfoProvider.userSession?.getUserInfo(imId))
    }
}
