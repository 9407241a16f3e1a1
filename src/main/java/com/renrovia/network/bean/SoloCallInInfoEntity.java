/*
 * Holds seven String values that Gson reads from a JSON object, fromNickname, token, cfgChannelId,
 * channelId, callCardNum, ecoin and feeUser, with a getter and setter for each. It shares six of
 * its keys with SoloCheckEntity and adds fromNickname, yet the two classes have no shared parent,
 * so code handling both must read each on its own.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class SoloCallInInfoEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("fromNickname")
    private String fromNickname;

    /**
     * Kept exactly as parsed; nothing here trims, validates or expires it, and a missing key
     * leaves it null.
     */
    @SerializedName("token")
    private String token;

    @SerializedName("cfgChannelId")
    private String cfgChannelId;

    /**
     * channelId and cfgChannelId are two distinct keys, stored side by side; neither is derived
     * from the other.
     */
    @SerializedName("channelId")
    private String channelId;

    @SerializedName("callCardNum")
    private String callCardNum;

    @SerializedName("ecoin")
    private String ecoin;

    @SerializedName("feeUser")
    private String feeUser;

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

    public final String getFromNickname() {
        return fromNickname;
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

    public final void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
