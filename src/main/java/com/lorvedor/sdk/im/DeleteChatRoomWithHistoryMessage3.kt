/*
 * Maps a Unit signal to the remote request that clears chat history for the captured remote id,
 * returning the observable for chaining.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.net.repository.IMRepository
import com.lorvedor.sdk.im.net.response.BaseResponse
import io.reactivex.ObservableSource
internal class DeleteChatRoomWithHistoryMessage3(private val remoteImId: String) : (Unit) -> ObservableSource<out BaseResponse<Any>> {
    override fun invoke(it: Unit): ObservableSource<out BaseResponse<Any>> {
        return IMRepository.clearChatHistory(remoteImId)
    }

}
