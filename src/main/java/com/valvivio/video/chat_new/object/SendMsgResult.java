package com.valvivio.video.chat_new.object;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class SendMsgResult {

    private String messageId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
