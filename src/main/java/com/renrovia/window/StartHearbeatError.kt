/*
 * Error handler that prints the stack trace of the received Throwable.
 */
package com.renrovia.window

internal val StartHearbeatError: (Throwable) -> Unit = {
    it.printStackTrace()
}
