/*
 * Stateless empty action that returns Unit and has no effect.
 */
package com.lorvedor.evlivemodule.net.model

object RevengeAcceptNoOp : () -> Unit {
    override fun invoke() = Unit
}
