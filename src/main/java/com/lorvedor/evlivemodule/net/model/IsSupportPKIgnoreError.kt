/*
 * Swallows any throwable silently, with no logging and no callback.
 */
package com.lorvedor.evlivemodule.net.model

object IsSupportPKIgnoreError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = Unit
}
