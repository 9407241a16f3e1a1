package com.valvivio.video.bean;

import com.renrovia.network.bean.VideoEntity;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class MultiTypeContentEntity {

    private int type;
    private VideoEntity content;

    public int getType() {
        return type;
    }

    public VideoEntity getContent() {
        return content;
    }

    public void setContent(VideoEntity content) {
        this.content = content;
    }
}
