/*
 * On failure, prints the stack trace and passes the listener the user info and avatar currently
 * held, so the info stored before a failed avatar load is still delivered.
 */
package com.lorvedor.sdk.im.provider

import android.graphics.Bitmap
import com.lorvedor.sdk.im.IMUserInfo
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * 获取IM用户信息及头像失败时打印异常，并回调当前已获取的结果
 *
 * @param listener 接口即时回调
 */
internal class IMUserInfoProviderGetUserInfo6(
    private val listener: (IMUserInfo?, Bitmap?) -> Unit,
    private val imUserInfo: ObjectRef<IMUserInfo?>,
    private val avatar: ObjectRef<Bitmap?>
) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        listener.invoke(imUserInfo.element, avatar.element)
    }
}
