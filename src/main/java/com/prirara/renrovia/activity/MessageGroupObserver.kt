/*
 * Reduces a message-group list response to one callback: the first item matching the wanted type
 * by type code or by title is passed on, while no match, a null or empty list, a failure or an
 * error pass null.
 */
package com.prirara.renrovia.activity

import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.bean.message.MessageCenterGroupEntity
import com.talteren.network.bean.message.MessageCenterGroupItemEntity
import com.prirara.renrovia.module.MessageJumpModel

class MessageGroupObserver(
    private val callBack: (MessageCenterGroupItemEntity?) -> Unit,
    private val type: MessageJumpModel.MessageType
) : ResponseObserver<MessageCenterGroupEntity, Any>() {

    override fun onSuccess(data: MessageCenterGroupEntity) {
        data.list?.forEach {
            // Either field matching is enough; the return skips the trailing null call.
            if (type.type == it.type || type.title == it.title) {
                callBack.invoke(it)
                return
            }
        }
        callBack.invoke(null)
    }

    override fun onFailure(response: FailResponse<Any>?) {
        callBack.invoke(null)
    }

    override fun onError(t: Throwable) {
        callBack.invoke(null)
    }
}
