package com.valvivio.video.bean.solo;


/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class OneToOneResult {

    private OneToOneArrayEntity retinfo;

    public OneToOneArrayEntity getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(OneToOneArrayEntity retinfo) {
        this.retinfo = retinfo;
    }
}
