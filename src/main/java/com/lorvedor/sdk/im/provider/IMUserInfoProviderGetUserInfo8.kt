/*
 * Ignores its string argument and passes the listener the user info and avatar bitmap from the two
 * shared references, either of which may be null.
 */
package com.lorvedor.sdk.im.provider

import android.graphics.Bitmap
import com.lorvedor.sdk.im.IMUserInfo
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * 获取IM用户信息及头像完成后回调结果
 *
 * @param listener 接口即时回调
 */
internal class IMUserInfoProviderGetUserInfo8(
    private val listener: (IMUserInfo?, Bitmap?) -> Unit,
    private val imUserInfo: ObjectRef<IMUserInfo?>,
    private val avatar: ObjectRef<Bitmap?>
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        listener.invoke(imUserInfo.element, avatar.element)
    }
}
