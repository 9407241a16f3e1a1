package com.valvivio.video.bean.pay;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class OtherPayResult {

    private List<OtherPayEntity> retinfo;

    public List<OtherPayEntity> getRetinfo() {
        return retinfo;
    }
}
