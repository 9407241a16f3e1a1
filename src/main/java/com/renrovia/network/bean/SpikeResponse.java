/*
 * Holds two values, result and needEcoin, that Gson reads from JSON as boxed Integers.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class SpikeResponse implements Serializable {
    public static final int $stable = 8;

    /**
     * Integer rather than int, so a missing or null key leaves null instead of 0; unboxing a
     * getter result into an int without a null check throws NullPointerException.
     */
    @SerializedName("result")
    private Integer result;

    @SerializedName("needEcoin")
    private Integer needEcoin;

    public final Integer getNeedEcoin() {
        return needEcoin;
    }

    public final Integer getResult() {
        return result;
    }

    public final void setNeedEcoin(Integer needEcoin) {
        this.needEcoin = needEcoin;
    }

    public final void setResult(Integer result) {
        this.result = result;
    }
}
