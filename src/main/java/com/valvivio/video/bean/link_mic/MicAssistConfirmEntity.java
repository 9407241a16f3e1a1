package com.valvivio.video.bean.link_mic;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class MicAssistConfirmEntity {

    private String confirmName;
    private String confirmTimeOut;
    private String micId;

    public String getConfirmName() {
        return confirmName;
    }

    public String getConfirmTimeOut() {
        return confirmTimeOut;
    }

    public String getMicId() {
        return micId;
    }
}
