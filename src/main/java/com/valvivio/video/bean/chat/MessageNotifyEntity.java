package com.valvivio.video.bean.chat;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class MessageNotifyEntity {

    private boolean newMessageCount;

    public boolean getNewMessageCount() {
        return newMessageCount;
    }

    public void setNewMessageCount(boolean newMessageCount) {
        this.newMessageCount = newMessageCount;
    }
}
