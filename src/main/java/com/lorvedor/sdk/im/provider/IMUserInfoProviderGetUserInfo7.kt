/*
 * A no-argument callback that does nothing when invoked.
 */
package com.lorvedor.sdk.im.provider

import kotlin.jvm.internal.Lambda

/**
 * 空回调
 */
internal object IMUserInfoProviderGetUserInfo7 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
