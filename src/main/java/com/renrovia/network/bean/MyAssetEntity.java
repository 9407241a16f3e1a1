/*
 * Holds one user's asset balances and accumulated totals as parsed from JSON, each under the key
 * written in its annotation, with plain getters and setters over them. Unlike the other entities
 * here the class is not final, so it can be subclassed, but every accessor is final and cannot be
 * overridden.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public class MyAssetEntity implements Serializable {
    public static final int $stable = 8;
    /**
     * The balances and accumulated totals are longs, so values past the int range parse. A
     * fractional JSON number such as 1.5 fails the parse instead of being rounded.
     */
    @SerializedName("accumbarley")
    private long accumbarley;
    @SerializedName("accumecoin")
    private long accumecoin;
    @SerializedName("accumriceroll")
    private long accumriceroll;
    @SerializedName("barley")
    private long barley;
    @SerializedName("cash")
    private long cash;
    /**
     * cashstatus and limitcash are ints while the amounts are longs, so a value above 2147483647
     * under either of these two keys fails the parse.
     */
    @SerializedName("cashstatus")
    private int cashstatus;
    @SerializedName("costecoin")
    private long costecoin;
    @SerializedName("ecoin")
    private long ecoin;
    @SerializedName("limitcash")
    private int limitcash;
    @SerializedName("riceroll")
    private long riceroll;
    /**
     * uid is a long here, unlike the String ids such as live_id and vid in LiveNoticeEntity.
     */
    @SerializedName("uid")
    private long uid;

    public final long getAccumbarley() {
        return this.accumbarley;
    }

    public final long getAccumecoin() {
        return this.accumecoin;
    }

    public final long getAccumriceroll() {
        return this.accumriceroll;
    }

    public final long getBarley() {
        return this.barley;
    }

    public final long getCash() {
        return this.cash;
    }

    public final int getCashstatus() {
        return this.cashstatus;
    }

    public final long getCostecoin() {
        return this.costecoin;
    }

    public final long getEcoin() {
        return this.ecoin;
    }

    public final int getLimitcash() {
        return this.limitcash;
    }

    public final long getRiceroll() {
        return this.riceroll;
    }

    public final long getUid() {
        return this.uid;
    }

    public final void setAccumbarley(long accumbarley) {
        this.accumbarley = accumbarley;
    }

    public final void setAccumecoin(long accumecoin) {
        this.accumecoin = accumecoin;
    }

    public final void setAccumriceroll(long accumriceroll) {
        this.accumriceroll = accumriceroll;
    }

    public final void setBarley(long barley) {
        this.barley = barley;
    }

    public final void setCash(long cash) {
        this.cash = cash;
    }

    public final void setCashstatus(int cashstatus) {
        this.cashstatus = cashstatus;
    }

    public final void setCostecoin(long costecoin) {
        this.costecoin = costecoin;
    }

    public final void setEcoin(long ecoin) {
        this.ecoin = ecoin;
    }

    public final void setLimitcash(int limitcash) {
        this.limitcash = limitcash;
    }

    public final void setRiceroll(long riceroll) {
        this.riceroll = riceroll;
    }

    public final void setUid(long uid) {
        this.uid = uid;
    }
}
