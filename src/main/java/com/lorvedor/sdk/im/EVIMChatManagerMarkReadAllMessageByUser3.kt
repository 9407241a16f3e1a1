/*
 * Error callback for marking all of a user's messages read: it prints the throwable and reports
 * false.
 */
package com.lorvedor.sdk.im

internal class EVIMChatManagerMarkReadAllMessageByUser3(private val listener: ((Boolean) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        listener?.invoke(false)
    }
}
