/*
 * Singleton no-argument callback whose invoke body is empty, so it does nothing.
 */
package com.lorvedor.evlivemodule.net.model

object PKModelUpdatePKStatus2 : Function0<Unit> {
    override fun invoke() {
    }

}
