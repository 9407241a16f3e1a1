package com.valvivio.video.chat_new.object.entity;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class TransferAccountResult {

    private String reterr;
    private RetinfoBean retinfo;
    private String retval;

    public String getReterr() {
        return reterr;
    }

    public void setReterr(String reterr) {
        this.reterr = reterr;
    }

    public RetinfoBean getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(RetinfoBean retinfo) {
        this.retinfo = retinfo;
    }

    public String getRetval() {
        return retval;
    }

    public void setRetval(String retval) {
        this.retval = retval;
    }

    /** The sender's e-coin balance after the transfer. */
    public static class RetinfoBean {
        private int remain_ecoin;

        public int getRemain_ecoin() {
            return remain_ecoin;
        }
    }
}
