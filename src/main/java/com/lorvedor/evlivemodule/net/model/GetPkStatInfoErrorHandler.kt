/*
 * Prints the failure's stack trace, then passes its message, possibly null, and the throwable
 * itself to errorCallback.
 */
package com.lorvedor.evlivemodule.net.model

class GetPkStatInfoErrorHandler(
    private val errorCallback: (String?, Throwable) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        errorCallback.invoke(throwable.message, throwable)
    }
}
