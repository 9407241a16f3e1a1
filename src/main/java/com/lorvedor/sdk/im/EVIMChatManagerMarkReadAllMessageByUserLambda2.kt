package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.net.repository.IMRepository
import com.lorvedor.sdk.im.net.response.BaseResponse
import com.renrovia.common.util.LogUtil
import io.reactivex.ObservableSource
internal class EVIMChatManagerMarkReadAllMessageByUserLambda2(private val remoteImId: String) : (String) -> ObservableSource<out BaseResponse<Any>> {
    override fun invoke(lastMarkReadMessageId: String): ObservableSource<out BaseResponse<Any>> {
        LogUtil.debug("devremakmessage", "markReadAllMessageByUser  lastMarkReadMessageId = $lastMarkReadMessageId")
        // Sends remoteImId with the incoming id to markMessagesRead; the id is only logged here,
        // not checked or defaulted.
        return IMRepository.markMessagesRead(remoteImId, lastMarkReadMessageId)
    }
}
