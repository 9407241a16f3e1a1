package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class AttentionEntity {

    private boolean isCheck;
    private Object living;
    private String logourl;
    private String name;
    private String nickname;
    private int type;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public Object getLiving() {
        return living;
    }

    public String getLogourl() {
        return logourl;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getType() {
        return type;
    }
}
