package com.valvivio.video.bean.link_mic;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class MicStartEntity {

    private int heartbeatTime;
    private int micId;
    private int result;

    public int getHeartbeatTime() {
        return heartbeatTime;
    }

    public int getMicId() {
        return micId;
    }

    public int getResult() {
        return result;
    }
}
