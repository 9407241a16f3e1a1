/*
 * Function object taking a nullable String that ignores it, null included, and does nothing.
 */
package com.lorvedor.module.livestudio.activity

internal object BackPressedEmptyStringAction : (String?) -> Unit {
    override fun invoke(p1: String?) { }
}
