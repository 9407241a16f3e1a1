/*
 * Ignores its string argument and does nothing.
 */
package com.lorvedor.sdk.im

internal object EVIMChatManagerMarkRedEnvelopeOpened5 : Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
