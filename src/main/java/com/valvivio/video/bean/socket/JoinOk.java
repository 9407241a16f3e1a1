package com.valvivio.video.bean.socket;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class JoinOk {

    private Object video_status;
    private String watching_list;

    public Object getVideo_status() {
        return video_status;
    }

    public String getWatching_list() {
        return watching_list;
    }
}
