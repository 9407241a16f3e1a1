package com.valvivio.video.bean.link_mic;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class MicStopEntity {

    private boolean isStop;
    private int micId;

    public boolean isStop() {
        return isStop;
    }

    public int getMicId() {
        return micId;
    }
}
