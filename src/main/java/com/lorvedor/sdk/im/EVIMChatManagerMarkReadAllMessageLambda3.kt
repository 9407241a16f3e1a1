package com.lorvedor.sdk.im

internal class EVIMChatManagerMarkReadAllMessageLambda3(private val listener: ((Boolean) -> Unit)?) : (Throwable) -> Unit {
    /**
     * Errors reach the optional listener as false; a null listener gets nothing.
     */
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        listener?.invoke(false)
    }

}
