/*
 * Sets opened on the first cached red envelope record found for the message id and saves it; the
 * string argument is ignored.
 */
package com.lorvedor.sdk.im

internal class EVIMChatManagerMarkRedEnvelopeOpened2(val evIMChatManager: EVIMChatManager, val messageId: String) : Function1<String, Unit> {
    override fun invoke(it: String) {
        val redEnvelopeCacheEntity = evIMChatManager.redEnvelopeDao.findById(messageId).firstOrNull()
        // When no record matches, nothing is written.
        if (null!= redEnvelopeCacheEntity){
            redEnvelopeCacheEntity.opened = true
            evIMChatManager.redEnvelopeDao.update(redEnvelopeCacheEntity)
        }
    }
}
