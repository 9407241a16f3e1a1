/*
 * Error handler that prints the stack trace and reports false to the listener.
 */
package com.lorvedor.sdk.im

internal class DeleteLocalMessage2(private val listener: (Boolean) -> Unit) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        listener.invoke(false)
    }

}
