package com.valvivio.video.bean.rtc;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class TTTKeyEntity {

    private String key;

    public String getKey() {
        return key;
    }
}
