package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class UserGiftRecordeArray {

    private String retinfo;

    public String getRetinfo() {
        return retinfo;
    }
}
