package com.valvivio.video.bean.link_mic;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class MicAssistConfirmEntity {

    private String confirmName;
    private long confirmTimeOut;
    private int micId;

    public String getConfirmName() {
        return confirmName;
    }

    public long getConfirmTimeOut() {
        return confirmTimeOut;
    }

    public int getMicId() {
        return micId;
    }
}
