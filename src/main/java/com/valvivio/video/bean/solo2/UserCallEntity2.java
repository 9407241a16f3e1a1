package com.valvivio.video.bean.solo2;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class UserCallEntity2 {

    private int heartBtInt;
    private int expireTime;

    public int getHeartBtInt() {
        return heartBtInt;
    }

    public int getExpireTime() {
        return expireTime;
    }
}
