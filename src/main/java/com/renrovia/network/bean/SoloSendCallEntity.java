/*
 * Wraps one String read by Gson from the JSON key pushUrl, with a getter and setter; it is null
 * when that key is missing.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class SoloSendCallEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("pushUrl")
    private String pushUrl;

    public final String getPushUrl() {
        return pushUrl;
    }

    public final void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }
}
