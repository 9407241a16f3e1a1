/*
 * No-op handler that discards the string it receives.
 */
package com.lorvedor.sdk.im

internal object DeleteLocalMessage4 : (String) -> Unit {
    override fun invoke(it: String) {
        //ignore
    }

}
