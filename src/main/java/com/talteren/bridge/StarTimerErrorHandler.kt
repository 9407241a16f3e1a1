/*
 * Error callback that prints the stack trace, then ends the countdown as completion does.
 */
package com.talteren.bridge

internal object StarTimerErrorHandler : (Throwable) -> Unit {
    override operator fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        CountdownTimer.finishCountdown()
    }
}
