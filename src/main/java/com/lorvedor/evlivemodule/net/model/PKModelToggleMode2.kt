/*
 * Singleton no-argument callback whose invoke does nothing when called.
 */
package com.lorvedor.evlivemodule.net.model

object PKModelToggleMode2 :  Function0<Unit> {
    override fun invoke() {
    }

}
