/*
 * Holds asset figures as separate long counters for barley, ecoin, riceroll and cash, plus
 * accum-prefixed counterparts for the first three, costecoin, an int cash status and an int
 * limitcash. Values are stored exactly as set. The class derives nothing and does not relate any
 * balance to its accum counterpart.
 */
package com.valvivio.video.bean.pay;

/**
 * description：我的资产
 */
public class MyAssetEntity {

    /**
     * Expected values of cashstatus are 1 for enabled and 0 for disabled; setCashstatus stores any
     * int without comparing it to these.
     */
    public static final int CASH_STATUS_ENABLED = 1;
    public static final int CASH_STATUS_DISABLED = 0;
    private long accumbarley;
    private long accumecoin;
    private long accumriceroll;
    private long barley;
    private long cash;
    /**
     * Kept as an int while the balances are long; until set it is 0, which reads the same as
     * CASH_STATUS_DISABLED.
     */
    private int cashstatus;
    private long costecoin;
    private long ecoin;
    private int limitcash;
    private long riceroll;

    public long getAccumbarley() {
        return accumbarley;
    }

    public long getAccumecoin() {
        return accumecoin;
    }

    public long getAccumriceroll() {
        return accumriceroll;
    }

    public long getBarley() {
        return barley;
    }

    public long getCash() {
        return cash;
    }

    public int getCashstatus() {
        return cashstatus;
    }

    public long getCostecoin() {
        return costecoin;
    }

    public long getEcoin() {
        return ecoin;
    }

    public int getLimitcash() {
        return limitcash;
    }

    public long getRiceroll() {
        return riceroll;
    }

    public void setAccumbarley(long accumbarley) {
        this.accumbarley = accumbarley;
    }

    public void setAccumecoin(long accumecoin) {
        this.accumecoin = accumecoin;
    }

    public void setAccumriceroll(long accumriceroll) {
        this.accumriceroll = accumriceroll;
    }

    public void setBarley(long barley) {
        this.barley = barley;
    }

    public void setCash(long cash) {
        this.cash = cash;
    }

    public void setCashstatus(int cashstatus) {
        this.cashstatus = cashstatus;
    }

    public void setCostecoin(long costecoin) {
        this.costecoin = costecoin;
    }

    public void setEcoin(long ecoin) {
        this.ecoin = ecoin;
    }

    public void setLimitcash(int limitcash) {
        this.limitcash = limitcash;
    }

    public void setRiceroll(long riceroll) {
        this.riceroll = riceroll;
    }
}
