/*
 * Holds six String values read by Gson: cfgChannelId, callCardNum, token, channelId, feeUser and
 * ecoin, each with a getter and setter. The key set matches SoloCallInInfoEntity minus
 * fromNickname, but the types are unrelated, so one cannot be passed where the other is expected.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class SoloCheckEntity implements Serializable {
    public static final int $stable = 8;

    /**
     * All fields are Strings, so numeric JSON values such as 30 come back as "30" and absent keys
     * as null; callers parse and null-check as needed.
     */
    @SerializedName("cfgChannelId")
    private String cfgChannelId;

    @SerializedName("callCardNum")
    private String callCardNum;

    @SerializedName("token")
    private String token;

    @SerializedName("channelId")
    private String channelId;

    @SerializedName("feeUser")
    private String feeUser;

    @SerializedName("ecoin")
    private String ecoin;

    public final String getCallCardNum() {
        return callCardNum;
    }

    public final String getCfgChannelId() {
        return cfgChannelId;
    }

    public final String getChannelId() {
        return channelId;
    }

    public final String getEcoin() {
        return ecoin;
    }

    public final String getFeeUser() {
        return feeUser;
    }

    public final String getToken() {
        return token;
    }

    public final void setCallCardNum(String callCardNum) {
        this.callCardNum = callCardNum;
    }

    public final void setCfgChannelId(String cfgChannelId) {
        this.cfgChannelId = cfgChannelId;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setEcoin(String ecoin) {
        this.ecoin = ecoin;
    }

    public final void setFeeUser(String feeUser) {
        this.feeUser = feeUser;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
