package com.valvivio.video.mvp.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 * One recharge option: its product id, the coins it gives, its price in hundredths (rmb), the pay
 * platform it is sold on and the lottery draws it adds.
 */
public class RechargeOptionBean {
    private String productid;
    private int ecoin;
    private int rmb;
    private int platform;
    private int lotteryTime;

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public int getEcoin() {
        return ecoin;
    }

    public void setEcoin(int ecoin) {
        this.ecoin = ecoin;
    }

    public int getRmb() {
        return rmb;
    }

    public void setRmb(int rmb) {
        this.rmb = rmb;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(int lotteryTime) {
        this.lotteryTime = lotteryTime;
    }
}
