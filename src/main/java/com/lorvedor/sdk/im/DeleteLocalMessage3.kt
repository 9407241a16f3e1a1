/*
 * Completion handler that reports true to the boolean listener.
 */
package com.lorvedor.sdk.im

internal class DeleteLocalMessage3(private val listener: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        listener.invoke(true)
    }

}
