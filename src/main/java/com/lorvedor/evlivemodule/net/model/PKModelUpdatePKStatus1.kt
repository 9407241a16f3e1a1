/*
 * Singleton error callback that receives a Throwable and does nothing with it.
 */
package com.lorvedor.evlivemodule.net.model

object PKModelUpdatePKStatus1 :  Function1<Throwable, Unit>{
    override fun invoke(it: Throwable) {
    }
}
