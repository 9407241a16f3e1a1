package com.valvivio.video.bean.video;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class VideoListResult {

    public String getRetinfo;
    private Object retinfo;

    public String getGetRetinfo() {
        return getRetinfo;
    }

    public void setGetRetinfo(String getRetinfo) {
        this.getRetinfo = getRetinfo;
    }

    public Object getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(Object retinfo) {
        this.retinfo = retinfo;
    }
}
