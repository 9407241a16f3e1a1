package com.valvivio.video.bean.serverparam;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class STFilterEntity {

    public String md5;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
