/*
 * An empty callback, so invoking it has no effect.
 */
package com.lorvedor.sdk.im

internal object EVIMChatManagerMarkReadAllMessageByUser4 : () -> Unit {
    override fun invoke() {
    }
}
