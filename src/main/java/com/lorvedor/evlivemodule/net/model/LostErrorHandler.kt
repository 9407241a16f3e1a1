/*
 * Prints the throwable's stack trace and reports it nowhere else.
 */
package com.lorvedor.evlivemodule.net.model

object LostErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
