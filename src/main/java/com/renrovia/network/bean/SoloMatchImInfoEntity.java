/*
 * Holds four String values read by Gson: callCard, coinsPerMinuteOfVideo, coinsPerMinuteOfVoice
 * and feeUser, each with a getter and setter.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class SoloMatchImInfoEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("callCard")
    private String callCard;

    /**
     * The two per-minute rates are separate keys and both are kept as text; a JSON value like 20
     * becomes "20", so any cost worked from them, for example 3 minutes at 20 giving 60, must
     * parse the string first and handle null when the key is absent.
     */
    @SerializedName("coinsPerMinuteOfVideo")
    private String coinsPerMinuteOfVideo;

    @SerializedName("coinsPerMinuteOfVoice")
    private String coinsPerMinuteOfVoice;

    @SerializedName("feeUser")
    private String feeUser;

    public final String getCallCard() {
        return callCard;
    }

    public final String getCoinsPerMinuteOfVideo() {
        return coinsPerMinuteOfVideo;
    }

    public final String getCoinsPerMinuteOfVoice() {
        return coinsPerMinuteOfVoice;
    }

    public final String getFeeUser() {
        return feeUser;
    }

    public final void setCallCard(String callCard) {
        this.callCard = callCard;
    }

    public final void setCoinsPerMinuteOfVideo(String coinsPerMinuteOfVideo) {
        this.coinsPerMinuteOfVideo = coinsPerMinuteOfVideo;
    }

    public final void setCoinsPerMinuteOfVoice(String coinsPerMinuteOfVoice) {
        this.coinsPerMinuteOfVoice = coinsPerMinuteOfVoice;
    }

    public final void setFeeUser(String feeUser) {
        this.feeUser = feeUser;
    }
}
