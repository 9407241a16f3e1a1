package com.valvivio.video.bean.user;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class InviteCodeEntity {

    private boolean isCheck;
    private int registered;
    private String sms_id;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public int getRegistered() {
        return registered;
    }

    public void setRegistered(int registered) {
        this.registered = registered;
    }

    public String getSms_id() {
        return sms_id;
    }

    public void setSms_id(String sms_id) {
        this.sms_id = sms_id;
    }
}
