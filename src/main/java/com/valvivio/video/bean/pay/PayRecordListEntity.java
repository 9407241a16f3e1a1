package com.valvivio.video.bean.pay;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PayRecordListEntity {

    private int barley;
    private String description;
    private String ecoin;
    private String time;
    /** withdrawn amount, in cents */
    private long rmb;

    public int getBarley() {
        return barley;
    }

    public void setBarley(int barley) {
        this.barley = barley;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEcoin() {
        return ecoin;
    }

    public void setEcoin(String ecoin) {
        this.ecoin = ecoin;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getRmb() {
        return rmb;
    }
}
