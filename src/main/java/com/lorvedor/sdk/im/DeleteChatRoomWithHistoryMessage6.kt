/*
 * Completion handler that reads the shared outcome references and reports success or failure to
 * the listener.
 */
package com.lorvedor.sdk.im

import callback.ChatRoomCallback
import kotlin.jvm.internal.Ref

internal class DeleteChatRoomWithHistoryMessage6(
    private val isDeleted: Ref.BooleanRef,
    private val listener: ChatRoomCallback,
    private val failCode: Ref.ObjectRef<String?>,
    private val failMessage: Ref.ObjectRef<String?>
) : () -> Unit {
    override fun invoke() {
        // The flag must already be set by a response handler before this runs, or failure is
        // reported.
        if (isDeleted.element) {
            listener.onSuccess()
        } else {
            listener.onFail(failCode.element, failMessage.element)
        }
        // onFinish follows either branch.
        listener.onFinish()
    }

}
