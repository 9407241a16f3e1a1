/*
 * Prints the stack trace and forwards the throwable's message, possibly null, to fail when fail is
 * set.
 */
package com.lorvedor.evlivemodule.net.model

class RejectRandomInviteErrorHandler(
    private val fail: ((String?) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        fail?.invoke(throwable.message)
    }
}
