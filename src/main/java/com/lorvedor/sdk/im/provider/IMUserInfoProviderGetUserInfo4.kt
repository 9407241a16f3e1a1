/*
 * Ignores its string argument and passes the listener the user info held in the shared reference,
 * which is null if nothing was stored.
 */
package com.lorvedor.sdk.im.provider

import com.lorvedor.sdk.im.IMUserInfo
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * 获取IM用户信息完成后回调结果
 *
 * @param listener 接口即时回调
 */
internal class IMUserInfoProviderGetUserInfo4(
    private val listener: (IMUserInfo?) -> Unit,
    private val imUserInfo: ObjectRef<IMUserInfo?>
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        listener.invoke(imUserInfo.element)
    }
}
