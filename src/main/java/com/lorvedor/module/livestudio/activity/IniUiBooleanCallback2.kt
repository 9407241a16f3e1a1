/*
 * Boolean callback that ignores the value it is given and has no effect.
 */
package com.lorvedor.module.livestudio.activity

internal object IniUiBooleanCallback2 : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
