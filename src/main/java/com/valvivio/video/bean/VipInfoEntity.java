package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 * The noble (VIP) levels on sale, under retinfo.
 */
public class VipInfoEntity {

    private VipCenterBean retinfo;

    public VipCenterBean getRetinfo() {
        return retinfo;
    }
}
