package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class VideoPushBean {

    public String desc;
    public long duration;
    public int freeTime;
    public String location;
    public String playUrl;
    public int price;
    public String thumb;
}
