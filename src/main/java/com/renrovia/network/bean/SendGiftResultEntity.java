/*
 * Carries three String values, ecoin, riceroll and barley, filled by Gson from the JSON keys of
 * the same names; with no setters, other code can only read them.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class SendGiftResultEntity implements Serializable {
    public static final int $stable = 0;

    @SerializedName("ecoin")
    private String ecoin;

    @SerializedName("riceroll")
    private String riceroll;

    @SerializedName("barley")
    private String barley;

    public final String getBarley() {
        return barley;
    }

    public final String getEcoin() {
        return ecoin;
    }

    public final String getRiceroll() {
        return riceroll;
    }
}
