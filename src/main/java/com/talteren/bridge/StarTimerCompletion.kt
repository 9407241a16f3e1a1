/*
 * Completion callback that ends the countdown through CountdownTimer.finishCountdown.
 */
package com.talteren.bridge

internal object StarTimerCompletion : () -> Unit {
    override operator fun invoke() {
        CountdownTimer.finishCountdown()
    }
}
