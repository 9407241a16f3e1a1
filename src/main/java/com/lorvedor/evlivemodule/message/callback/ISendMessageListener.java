/*
 * Callback for each outcome of sending a message. An implementer must supply all six methods,
 * including both onSendFail overloads.
 */
package com.lorvedor.evlivemodule.message.callback;

import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageInfo;

public interface ISendMessageListener {
    void onSendError(Throwable throwable);

    /**
     * This overload receives the message object; the other receives only text.
     */
    void onSendFail(LiveStudioMessageInfo liveStudioMessageInfo);

    void onSendFail(String message);

    void onSendMessageSuccess(LiveStudioMessageInfo liveStudioMessageInfo);

    void onSendSensitive(LiveStudioMessageInfo liveStudioMessageInfo);

    void onSendShutUp(LiveStudioMessageInfo liveStudioMessageInfo);
}
