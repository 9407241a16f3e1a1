/*
 * Boolean callback whose invoke ignores its argument and does nothing.
 */
package com.lorvedor.module.livestudio.activity

internal object IniUiBooleanCallback1 : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
