package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class RechargeInfoEntity {

    private boolean isFirstRcharge;
    private boolean isShow;

    public boolean isFirstRcharge() {
        return isFirstRcharge;
    }

    public boolean isShow() {
        return isShow;
    }
}
