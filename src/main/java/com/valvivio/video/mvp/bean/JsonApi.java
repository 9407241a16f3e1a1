package com.valvivio.video.mvp.bean;

/**
 * The reply envelope of the app server: retval "ok" or an error code, reterr its text, retinfo the data.
 */
public class JsonApi<T> {

    private String retval;
    private String reterr;
    private T retinfo;

    public String getRetval() {
        return retval;
    }

    public void setRetval(String retval) {
        this.retval = retval;
    }

    public String getReterr() {
        return reterr;
    }

    public void setReterr(String reterr) {
        this.reterr = reterr;
    }

    public T getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(T retinfo) {
        this.retinfo = retinfo;
    }
}
