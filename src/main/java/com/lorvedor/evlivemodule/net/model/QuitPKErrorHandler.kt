/*
 * Prints the stack trace, then passes fail a fixed message instead of the throwable's own.
 */
package com.lorvedor.evlivemodule.net.model

class QuitPKErrorHandler(private val fail: ((String?) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        fail?.invoke("退出PK模式异常")
    }
}
