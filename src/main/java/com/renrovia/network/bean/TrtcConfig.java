/*
 * Holds three string ids read from the JSON keys appId, bizId and sdkappId; the class has no
 * setters or constructor, so the fields are filled reflectively, as Gson does, and callers can
 * only read them.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class TrtcConfig implements Serializable {
    public static final int $stable = 0;
    @SerializedName("appId")
    private String appId;
    @SerializedName("bizId")
    private String bizId;
    @SerializedName("sdkappId")
    private String sdkappId;

    public final String getAppId() {
        return this.appId;
    }

    public final String getBizId() {
        return this.bizId;
    }

    public final String getSdkappId() {
        return this.sdkappId;
    }
}
