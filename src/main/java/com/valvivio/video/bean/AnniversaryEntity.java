package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class AnniversaryEntity {

    private String detail;
    private String entrance_pic;
    private String h5;
    public boolean isShow;
    public String name;
    private String spread_pic;

    public String getDetail() {
        return detail;
    }

    public String getEntrance_pic() {
        return entrance_pic;
    }

    public String getH5() {
        return h5;
    }

    public boolean isShow() {
        return isShow;
    }

    public String getName() {
        return name;
    }

    public String getSpread_pic() {
        return spread_pic;
    }
}
