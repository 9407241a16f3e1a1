/*
 * An empty completion callback, so invoking it does nothing.
 */
package com.lorvedor.sdk.im

internal object EVIMChatManagerOpenRedPack4 : () -> Unit {
    override fun invoke() {

    }
}
