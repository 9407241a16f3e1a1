/*
 * Returns a Throwable handler that prints the stack trace and then calls the listener.
 */
package com.lorvedor.evlivemodule.net.model

fun AssignQuitErrorHandler(failListener: ((msg: String?)->Unit)?) = { it: Throwable ->
    it.printStackTrace()
    failListener?.invoke("退出指定PK队列异常")
}
