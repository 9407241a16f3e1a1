package com.valvivio.video.bean.video;

import com.renrovia.network.bean.VideoListInfo;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class VideoListResult {
    private VideoListInfo retinfo;

    public VideoListInfo getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(VideoListInfo retinfo) {
        this.retinfo = retinfo;
    }
}
