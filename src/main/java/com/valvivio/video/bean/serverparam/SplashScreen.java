package com.valvivio.video.bean.serverparam;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class SplashScreen {

    private String ad_url;
    public long duration;
    private String end_time;
    private String start_time;
    private int type;
    public String url;

    public String getAd_url() {
        return ad_url;
    }

    public long getDuration() {
        return duration;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
