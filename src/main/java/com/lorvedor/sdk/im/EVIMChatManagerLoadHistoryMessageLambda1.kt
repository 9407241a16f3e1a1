package com.lorvedor.sdk.im

/**
 * Ignores the input; returns the last message id stored for imId, or null.
 */
internal class EVIMChatManagerLoadHistoryMessageLambda1(private val manager: EVIMChatManager, private val imId: String) : (String) -> String? {
    override fun invoke(it: String): String? {
        return manager.getLastMessageId(imId)
    }
}
