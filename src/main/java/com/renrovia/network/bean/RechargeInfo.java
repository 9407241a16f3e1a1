/*
 * Describes one recharge option: ids, a price, an rmb string, an ecoin amount, display texts and a
 * detailList of RechargeAward entries. Gson maps all of them from JSON, and setters can change
 * each one.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.talteren.network.bean.RechargeAward;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class RechargeInfo implements Serializable {
    public static final int $stable = 8;

    /**
     * optionId is an int under "optionId", while rechargeOptionId is a separate string under
     * "rechargeOptionId"; they are distinct keys, and neither is derived from the other.
     */
    @SerializedName("optionId")
    private int optionId;

    @SerializedName("valueDesc")
    private String valueDesc;

    /**
     * price is an int and rmb is a string; the class keeps both as sent and neither checks that
     * they agree nor converts between them.
     */
    @SerializedName("price")
    private int price;

    @SerializedName("rmb")
    private String rmb;

    /**
     * Defaults to 0 when "ecoin" is absent, which cannot be told apart from a real zero.
     */
    @SerializedName("ecoin")
    private int ecoin;

    @SerializedName("rechargeOptionId")
    private String rechargeOptionId;

    /**
     * RechargeAward comes from com.talteren.network.bean, not this package. Java serialization of this
     * object needs that class to be Serializable as well.
     */
    @SerializedName("detailList")
    private ArrayList<RechargeAward> detailList;

    @SerializedName("markDesc")
    private String markDesc;

    /**
     * Returns the stored list itself, which is null if "detailList" was absent; adding or removing
     * items changes this entity.
     */
    public final ArrayList<RechargeAward> getDetailList() {
        return this.detailList;
    }

    public final int getEcoin() {
        return this.ecoin;
    }

    public final String getMarkDesc() {
        return this.markDesc;
    }

    public final int getOptionId() {
        return this.optionId;
    }

    public final int getPrice() {
        return this.price;
    }

    public final String getRechargeOptionId() {
        return this.rechargeOptionId;
    }

    public final String getRmb() {
        return this.rmb;
    }

    public final String getValueDesc() {
        return this.valueDesc;
    }

    public final void setDetailList(ArrayList<RechargeAward> detailList) {
        this.detailList = detailList;
    }

    public final void setEcoin(int ecoin) {
        this.ecoin = ecoin;
    }

    public final void setMarkDesc(String markDesc) {
        this.markDesc = markDesc;
    }

    public final void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public final void setPrice(int price) {
        this.price = price;
    }

    public final void setRechargeOptionId(String rechargeOptionId) {
        this.rechargeOptionId = rechargeOptionId;
    }

    public final void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public final void setValueDesc(String valueDesc) {
        this.valueDesc = valueDesc;
    }
}
