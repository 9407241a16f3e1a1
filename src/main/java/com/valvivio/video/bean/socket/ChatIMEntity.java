package com.valvivio.video.bean.socket;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class ChatIMEntity {

    private boolean isAvailable;
    private long needEcoin;
    private String reason;

    public boolean isAvailable() {
        return isAvailable;
    }

    public long getNeedEcoin() {
        return needEcoin;
    }

    public String getReason() {
        return reason;
    }
}
