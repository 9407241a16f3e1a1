package com.valvivio.video.bean.chat;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class MessageNotifyEntity {

    private int newMessageCount;

    public int getNewMessageCount() {
        return newMessageCount;
    }

    public void setNewMessageCount(int newMessageCount) {
        this.newMessageCount = newMessageCount;
    }
}
