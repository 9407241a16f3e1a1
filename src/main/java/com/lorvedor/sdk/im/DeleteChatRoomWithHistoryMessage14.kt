/*
 * No-op handler that discards the Unit it receives.
 */
package com.lorvedor.sdk.im

internal object DeleteChatRoomWithHistoryMessage14 : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        //ignore
    }

}
