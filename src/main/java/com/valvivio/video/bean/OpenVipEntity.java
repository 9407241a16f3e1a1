package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class OpenVipEntity {

    private String reterr;
    private String retinfo;
    private String retval;

    public String getReterr() {
        return reterr;
    }

    public String getRetinfo() {
        return retinfo;
    }

    public String getRetval() {
        return retval;
    }
}
