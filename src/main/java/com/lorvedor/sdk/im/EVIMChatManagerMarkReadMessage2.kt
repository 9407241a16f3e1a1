/*
 * Error callback for marking a message read: it prints the stack trace and reports false to the
 * optional listener.
 */
package com.lorvedor.sdk.im

internal class EVIMChatManagerMarkReadMessage2(val listener: ((Boolean) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val listener = listener
        it.printStackTrace()
        listener?.invoke(false)
    }
}
