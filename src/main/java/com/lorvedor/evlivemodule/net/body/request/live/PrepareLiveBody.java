/*
 * Request body for preparing a live broadcast, serialized by Gson with the key names from
 * SerializedName. The constructor fills latitude and longitude from EVBaseNetworkClient.Companion,
 * while uid and the transform flag must be set by the caller before sending.
 */
package com.lorvedor.evlivemodule.net.body.request.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.google.gson.annotations.SerializedName;

/**
 * 准备开播
 */
@StabilityInferred(parameters = 0)
public final class PrepareLiveBody {

    public static final int $stable = 8;

    @SerializedName("uid")
    private String uid;
    /**
     * The Java field is isLiveTransform, but Gson writes and reads it under the JSON key
     * liveChange; it defaults to false.
     */
    @SerializedName("liveChange")
    private boolean isLiveTransform;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;

    /**
     * Reads latitude and longitude once, at construction, so a later change in the client's
     * location is not seen unless the setters are called.
     */
    public PrepareLiveBody() {
        EVBaseNetworkClient.Companion companion = EVBaseNetworkClient.Companion;
        latitude = companion.getLatitude();
        longitude = companion.getLongitude();
    }

    public final String getLatitude() {
        return latitude;
    }

    public final String getLongitude() {
        return longitude;
    }

    public final String getUid() {
        return uid;
    }

    public final boolean isLiveTransform() {
        return isLiveTransform;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setLiveTransform(boolean isLiveTransform) {
        this.isLiveTransform = isLiveTransform;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }
}
