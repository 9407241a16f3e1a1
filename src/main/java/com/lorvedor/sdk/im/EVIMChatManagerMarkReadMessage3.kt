/*
 * An empty completion callback, so invoking it has no effect.
 */
package com.lorvedor.sdk.im

internal object EVIMChatManagerMarkReadMessage3 : Function0<Unit> {
    override fun invoke() {
    }
}
