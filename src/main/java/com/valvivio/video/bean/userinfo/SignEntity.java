package com.valvivio.video.bean.userinfo;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class SignEntity {

    public String signCost;
    public boolean signed;
    public List<TaskSign> taskOfSign;
    public int today;
}
