/*
 * Routes a send-message response to the listener method that matches the result's flags, or to
 * onSendError on an exception.
 */
package com.lorvedor.evlivemodule.message

import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageInfo
import com.lorvedor.evlivemodule.message.callback.ISendMessageListener
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse

class SendMessageObserver(private val listener: ISendMessageListener?) : ResponseObserver<LiveStudioMessageInfo, Any>() {
    override fun onException(e: Throwable) {
        e.printStackTrace()
        listener?.onSendError(e)
    }

    override fun onSuccess(t: LiveStudioMessageInfo) {
        // Flags are tested in order, so a result marked both success and sensitive reports only
        // success. When no flag is set, onSendFail gets the whole result object.
        if (t.isSuccess) {
            listener?.onSendMessageSuccess(t)
        } else if (t.isSensitive) {
            listener?.onSendSensitive(t)
        } else if (t.isShutUp) {
            listener?.onSendShutUp(t)
        } else {
            listener?.onSendFail(t)
        }
    }

    override fun onFail(response: FailResponse<Any>?) {
        // On this path onSendFail receives just the message string, which may be null, not a
        // result object.
        listener?.onSendFail(response?.message)
    }
}
