/*
 * Prints the stack trace, then always calls listener with false and never passes on the error
 * itself.
 */
package com.lorvedor.evlivemodule.net.model

class ToggleModeErrorHandler(
    private val listener: (Boolean) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        listener.invoke(false)
    }
}
