/*
 * Returns a Throwable handler that prints the stack trace. It then calls the required, non-null
 * listener with both the message and the throwable.
 */
package com.lorvedor.evlivemodule.net.model

fun GetPkRulesErrorHandler(
    pkRulesFailListener: (msg: String?, throwable: Throwable?) -> Unit
) = {
    it: Throwable ->
    it.printStackTrace()
    pkRulesFailListener.invoke(it.message, it)
}
