/*
 * Holds two int totals, total and totalEcoin, which read 0 until set and are stored without any
 * check.
 */
package com.valvivio.video.bean.pay;

public class PayRecordTotalBean {
    private int total;

    private int totalEcoin;

    public int getTotal() {
        return total;
    }

    public int getTotalEcoin() {
        return totalEcoin;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalEcoin(int totalEcoin) {
        this.totalEcoin = totalEcoin;
    }
}
