package com.valvivio.video.bean.pay;


/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class WeixinOrderResult {

    private String reterr;
    private WeixinOrderEntity retinfo;
    private String retval;

    public String getReterr() {
        return reterr;
    }

    public void setReterr(String reterr) {
        this.reterr = reterr;
    }

    public WeixinOrderEntity getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(WeixinOrderEntity retinfo) {
        this.retinfo = retinfo;
    }

    public String getRetval() {
        return retval;
    }

    public void setRetval(String retval) {
        this.retval = retval;
    }
}
