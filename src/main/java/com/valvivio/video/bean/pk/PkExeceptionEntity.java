package com.valvivio.video.bean.pk;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PkExeceptionEntity {

    private String pkId;
    private String reason;

    public String getPkId() {
        return pkId;
    }

    public String getReason() {
        return reason;
    }
}
