/*
 * On failure, prints the stack trace, then passes the listener whatever user info the shared
 * reference already holds, which may be null.
 */
package com.lorvedor.sdk.im.provider

import com.lorvedor.sdk.im.IMUserInfo
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * 获取IM用户信息失败时打印异常，并回调当前已获取的IM用户信息
 *
 * @param listener 接口即时回调
 */
internal class IMUserInfoProviderGetUserInfo2(
    private val listener: (IMUserInfo?) -> Unit,
    private val imUserInfo: ObjectRef<IMUserInfo?>
) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        listener.invoke(imUserInfo.element)
    }
}
