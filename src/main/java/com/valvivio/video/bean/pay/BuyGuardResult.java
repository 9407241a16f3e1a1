package com.valvivio.video.bean.pay;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class BuyGuardResult {

    private String reterr;
    private MyAssetEntity retinfo;
    private String retval;

    public String getReterr() {
        return reterr;
    }

    public void setReterr(String reterr) {
        this.reterr = reterr;
    }

    public MyAssetEntity getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(MyAssetEntity retinfo) {
        this.retinfo = retinfo;
    }

    public String getRetval() {
        return retval;
    }

    public void setRetval(String retval) {
        this.retval = retval;
    }
}
