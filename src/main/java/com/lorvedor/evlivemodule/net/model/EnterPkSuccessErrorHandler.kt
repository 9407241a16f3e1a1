/*
 * Returns a Throwable handler that prints the stack trace and reports the error through the
 * two-argument callback.
 */
package com.lorvedor.evlivemodule.net.model

fun EnterPkSuccessErrorHandler(errorCallback: ((string: String?, throwable: Throwable?) -> Unit)?) = {
    it: Throwable ->
    it.printStackTrace()
    errorCallback?.invoke(null, it)
}
