/*
 * Factory function returning a new EVIMChatManager on every invocation.
 */
package com.lorvedor.sdk.im

internal object EVIMChatManagerInstanceFactory : () -> EVIMChatManager {

    override fun invoke(): EVIMChatManager {
        return EVIMChatManager()
    }

}
