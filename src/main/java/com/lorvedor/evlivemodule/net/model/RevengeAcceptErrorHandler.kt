/*
 * Prints the stack trace, then calls errorCallback, if set, with a null message and the throwable.
 */
package com.lorvedor.evlivemodule.net.model

class RevengeAcceptErrorHandler(
    private val errorCallback: ((String?, Throwable) -> Unit)?
) : (Throwable) -> Unit {
    
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        errorCallback?.invoke(null, throwable)
    }
}
