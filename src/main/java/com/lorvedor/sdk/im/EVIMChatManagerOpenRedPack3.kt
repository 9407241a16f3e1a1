/*
 * Error callback for opening a red envelope: it prints the throwable and reports false.
 */
package com.lorvedor.sdk.im

internal class EVIMChatManagerOpenRedPack3(val listener: ((Boolean) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        listener?.invoke(false)
    }
}
