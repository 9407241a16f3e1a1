/*
 * Pairs an integer type with a string code, both read by Gson from JSON and changeable through
 * setters.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class PlayerBenefitActivityEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("type")
    private int type;

    /**
     * Null when the response has no "code" key, while a missing "type" reads as 0, so check code
     * before using it.
     */
    @SerializedName("code")
    private String code;

    public final String getCode() {
        return this.code;
    }

    public final int getType() {
        return this.type;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
