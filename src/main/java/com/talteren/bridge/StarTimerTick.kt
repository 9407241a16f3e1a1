/*
 * Tick callback that reports the remaining count, for example with interval 10 tick 0 reports 9
 * and tick 9 reports 0.
 */
package com.talteren.bridge

internal class StarTimerTick(
    private val interval: Long
) : (Long) -> Unit {
    override operator fun invoke(it: Long) {
        CountdownTimer.updateCountdown(interval - it - 1L)
    }
}
