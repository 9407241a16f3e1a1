/*
 * No-argument function object whose invoke returns at once without doing anything.
 */
package com.lorvedor.module.livestudio.activity

internal object BackPressedEmptyAction : () -> Unit {
    override fun invoke() { }
}
