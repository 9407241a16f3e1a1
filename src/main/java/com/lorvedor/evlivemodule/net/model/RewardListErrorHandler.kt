/*
 * Only prints the throwable's stack trace; no callback is notified.
 */
package com.lorvedor.evlivemodule.net.model

object RewardListErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
