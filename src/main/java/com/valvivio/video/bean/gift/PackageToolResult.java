package com.valvivio.video.bean.gift;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PackageToolResult {

    private PackageToolArrayEntity retinfo;

    public PackageToolArrayEntity getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(PackageToolArrayEntity retinfo) {
        this.retinfo = retinfo;
    }
}
