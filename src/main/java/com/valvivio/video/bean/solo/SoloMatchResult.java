package com.valvivio.video.bean.solo;

import com.talteren.network.bean.OneToOneEntity;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class SoloMatchResult {

    private OneToOneEntity retinfo;

    public OneToOneEntity getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(OneToOneEntity retinfo) {
        this.retinfo = retinfo;
    }
}
