/*
 * Shared handler that takes a nullable string and ignores it.
 */
package com.lorvedor.sdk.im

import kotlin.jvm.internal.Lambda

internal object EVIMChatManagerTransitionLocalMessage4 : Lambda<Unit>(1), Function1<String?, Unit> {
    override fun invoke(p1: String?) {
    }
}
