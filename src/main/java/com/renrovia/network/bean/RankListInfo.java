/*
 * Groups two rankings of the same shape under the JSON keys "consume" and "income", each a
 * RankListEntity with its own list and paging values.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class RankListInfo implements Serializable {
    public static final int $stable = 8;

    @SerializedName("consume")
    private RankListEntity consume;

    @SerializedName("income")
    private RankListEntity income;

    public final RankListEntity getConsume() {
        return this.consume;
    }

    public final RankListEntity getIncome() {
        return this.income;
    }
}
