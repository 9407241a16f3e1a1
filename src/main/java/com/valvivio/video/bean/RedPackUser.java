package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class RedPackUser {

    public boolean best;
    public boolean liveStealth;
    public String logourl;
    public String nickname;
    public String time;
    public String value;
}
