package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class OpenVipEntity {

    private String reterr;
    private RetinfoBean retinfo;
    private String retval;

    public String getReterr() {
        return reterr;
    }

    public RetinfoBean getRetinfo() {
        return retinfo;
    }

    public String getRetval() {
        return retval;
    }

    /** The purchase's outcome: whether the noble level was opened, and the level the user has now. */
    public static class RetinfoBean {
        private boolean status;
        private int noble_level;

        public boolean isStatus() {
            return status;
        }

        public int getNoble_level() {
            return noble_level;
        }
    }
}
