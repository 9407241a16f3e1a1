/*
 * Ignores its string argument and stores the session's user info for imId. It then blocks on
 * Glide's submit().get() to load that user's avatarUrl as a bitmap, so it must run off the main
 * thread, and it throws if the load fails.
 */
package com.lorvedor.sdk.im.provider

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.lorvedor.sdk.im.IMUserInfo
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * 获取IM用户信息及头像
 *
 * @param imId IM用户标识
 */
internal class IMUserInfoProviderGetUserInfo5(
    private val imUserInfo: ObjectRef<IMUserInfo?>,
    private val imId: String,
    private val avatar: ObjectRef<Bitmap?>,
    private val context: Context
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        imUserInfo.element = (UserInfoProvider.userSession?.getUserInfo(imId))
        avatar.element =
            Glide.with(context).asBitmap().load(imUserInfo.element?.avatarUrl).submit().get()
    }
}
