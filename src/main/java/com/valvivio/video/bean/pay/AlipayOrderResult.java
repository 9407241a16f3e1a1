package com.valvivio.video.bean.pay;

import com.renrovia.network.bean.CashInOptionEntityArray;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class AlipayOrderResult {

    private String reterr;
    private CashInOptionEntityArray retinfo;
    private String retval;

    public String getReterr() {
        return reterr;
    }

    public void setReterr(String reterr) {
        this.reterr = reterr;
    }

    public CashInOptionEntityArray getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(CashInOptionEntityArray retinfo) {
        this.retinfo = retinfo;
    }

    public String getRetval() {
        return retval;
    }

    public void setRetval(String retval) {
        this.retval = retval;
    }
}
