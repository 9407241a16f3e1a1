/*
 * Pairs two RankListEntity lists read from the consume and income JSON keys; either is null if its
 * key is absent.
 */
package com.brivatix.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class RankListInfo extends Object implements Serializable {
    @SerializedName(value = "consume")
    private RankListEntity consume;
    @SerializedName(value = "income")
    private RankListEntity income;

    public final RankListEntity getConsume() {
        return consume;
    }

    public final RankListEntity getIncome() {
        return income;
    }
}
