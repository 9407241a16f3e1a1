package com.valvivio.video.bean.pay;

import com.renrovia.network.bean.AlipayOrderEntity;


/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class AlipayOrderResult {

    private String reterr;
    private AlipayOrderEntity retinfo;
    private String retval;

    public String getReterr() {
        return reterr;
    }

    public void setReterr(String reterr) {
        this.reterr = reterr;
    }

    public AlipayOrderEntity getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(AlipayOrderEntity retinfo) {
        this.retinfo = retinfo;
    }

    public String getRetval() {
        return retval;
    }

    public void setRetval(String retval) {
        this.retval = retval;
    }
}
