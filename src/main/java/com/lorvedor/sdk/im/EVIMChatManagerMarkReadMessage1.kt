/*
 * Maps an incoming string to the observable returned by IMRepository.markMessagesRead for the
 * remote id and message id held in the constructor.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.net.repository.IMRepository
import com.lorvedor.sdk.im.net.response.BaseResponse
import io.reactivex.ObservableSource
internal class EVIMChatManagerMarkReadMessage1(private val
                                              remoteImId: String,
                                              private val messageId: String) : (String) -> ObservableSource<out BaseResponse<Any>> {
    override fun invoke(it: String): ObservableSource<out BaseResponse<Any>> {
        // The lambda argument is not used, so the same request is built whatever string arrives.
        return IMRepository.markMessagesRead(remoteImId, messageId)
    }
}
