package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class NewRankListUserEntityArray {

    private Object consume;
    private Object income;

    public Object getConsume() {
        return consume;
    }

    public void setConsume(Object consume) {
        this.consume = consume;
    }

    public Object getIncome() {
        return income;
    }

    public void setIncome(Object income) {
        this.income = income;
    }

    public static class NewAssetsRankListUserEntity {

    }
}
