/*
 * Returns a Throwable handler that only prints the stack trace and notifies no caller.
 */
package com.lorvedor.evlivemodule.net.model

fun GetGuessRulesErrorHandler() = {
    it: Throwable ->
    it.printStackTrace()
}
