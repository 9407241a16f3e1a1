package com.lorvedor.sdk.im

/**
 * Stateless handler; nothing is reported when this callback runs.
 */
internal object EVIMChatManagerMarkReadAllMessageLambda4 : () -> Unit {
    override fun invoke() {
    }
}
