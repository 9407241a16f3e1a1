package com.valvivio.video.bean.pk;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PkInviteEntity {

    private String confirmTimeout;
    private String tips;

    public String getConfirmTimeout() {
        return confirmTimeout;
    }

    public void setConfirmTimeout(String confirmTimeout) {
        this.confirmTimeout = confirmTimeout;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
