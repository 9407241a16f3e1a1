package com.valvivio.video.bean.pay;

import com.talteren.network.bean.pay.WeixinPayControlEntity;


/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class WeixinPayControlResult {

    private String reterr;
    private WeixinPayControlEntity retinfo;
    private String retval;

    public String getReterr() {
        return reterr;
    }

    public void setReterr(String reterr) {
        this.reterr = reterr;
    }

    public WeixinPayControlEntity getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(WeixinPayControlEntity retinfo) {
        this.retinfo = retinfo;
    }

    public String getRetval() {
        return retval;
    }

    public void setRetval(String retval) {
        this.retval = retval;
    }
}
