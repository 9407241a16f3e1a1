package com.talteren.bridge

import com.prirara.renrovia.R

internal object StarTimerCompletion : () -> Unit {
    override operator fun invoke() {
        // Same finishing step as the error path.
        CountdownTimer.finishCountdown()
    }
}
