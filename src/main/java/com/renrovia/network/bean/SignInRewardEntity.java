/*
 * Holds three String values read by Gson from the keys targetName, numDesc and bigLogo, with a
 * getter and setter for each and no other logic.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class SignInRewardEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("targetName")
    private String targetName;

    /**
     * Kept as a String, so a numeric JSON value such as 5 arrives as the text "5"; Gson converts
     * it rather than failing.
     */
    @SerializedName("numDesc")
    private String numDesc;

    @SerializedName("bigLogo")
    private String bigLogo;

    public final String getBigLogo() {
        return bigLogo;
    }

    public final String getNumDesc() {
        return numDesc;
    }

    public final String getTargetName() {
        return targetName;
    }

    public final void setBigLogo(String bigLogo) {
        this.bigLogo = bigLogo;
    }

    public final void setNumDesc(String numDesc) {
        this.numDesc = numDesc;
    }

    public final void setTargetName(String targetName) {
        this.targetName = targetName;
    }
}
