/*
 * Holds two integer totals that Gson reads from a JSON object; each one stays 0 when its key is
 * missing.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class PayRecordTotalBean implements Serializable {
    public static final int $stable = 8;

    /**
     * The key is "totalEcoin" with a lower-case c. Gson matches keys case-sensitively, so keep
     * this spelling even if the field is renamed.
     */
    @SerializedName("totalEcoin")
    private int totalECoin;

    @SerializedName("total")
    private int total;

    public final int getTotal() {
        return this.total;
    }

    public final int getTotalECoin() {
        return this.totalECoin;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setTotalECoin(int totalECoin) {
        this.totalECoin = totalECoin;
    }
}
