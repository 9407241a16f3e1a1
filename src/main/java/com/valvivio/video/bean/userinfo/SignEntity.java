package com.valvivio.video.bean.userinfo;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class SignEntity {

    public String signCost;
    public boolean signed;
    public String taskOfSign;
    public String today;
}
