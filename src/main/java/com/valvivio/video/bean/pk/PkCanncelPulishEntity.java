package com.valvivio.video.bean.pk;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PkCanncelPulishEntity {

    private String content;

    public String getContent() {
        return content;
    }
}
