package com.valvivio.video.bean.live_new;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class LiveSignEntity {

    private boolean isSigned;
    private String number;
    private int type;

    public boolean isSigned() {
        return isSigned;
    }

    public void setSigned(boolean isSigned) {
        this.isSigned = isSigned;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
