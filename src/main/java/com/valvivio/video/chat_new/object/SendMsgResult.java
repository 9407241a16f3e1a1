package com.valvivio.video.chat_new.object;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class SendMsgResult {

    private long messageId;

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }
}
