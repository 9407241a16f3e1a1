/*
 * Holds seven String values that Gson reads from a JSON object: logoUrl, ecoin, riceroll,
 * gainDiamond, callTime, feeUser and callCardNum, each with a plain getter and setter. No value is
 * parsed or checked here, so callers that need numbers must convert the strings themselves and
 * handle null for any key the JSON omits.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class SoloCallCompleteInfoEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("logoUrl")
    private String logoUrl;

    @SerializedName("ecoin")
    private String ecoin;

    @SerializedName("riceroll")
    private String riceroll;

    @SerializedName("gainDiamond")
    private String gainDiamond;

    /**
     * callTime is a String, so a JSON number like 125 arrives as "125"; Gson also turns a JSON
     * boolean into "true" or "false" instead of failing.
     */
    @SerializedName("callTime")
    private String callTime;

    @SerializedName("feeUser")
    private String feeUser;

    @SerializedName("callCardNum")
    private String callCardNum;

    public final String getCallCardNum() {
        return callCardNum;
    }

    public final String getCallTime() {
        return callTime;
    }

    public final String getEcoin() {
        return ecoin;
    }

    public final String getFeeUser() {
        return feeUser;
    }

    public final String getGainDiamond() {
        return gainDiamond;
    }

    public final String getLogoUrl() {
        return logoUrl;
    }

    public final String getRiceroll() {
        return riceroll;
    }

    public final void setCallCardNum(String callCardNum) {
        this.callCardNum = callCardNum;
    }

    public final void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public final void setEcoin(String ecoin) {
        this.ecoin = ecoin;
    }

    public final void setFeeUser(String feeUser) {
        this.feeUser = feeUser;
    }

    public final void setGainDiamond(String gainDiamond) {
        this.gainDiamond = gainDiamond;
    }

    public final void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public final void setRiceroll(String riceroll) {
        this.riceroll = riceroll;
    }
}
