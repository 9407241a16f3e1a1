/*
 * Holds the two string fields of a heartbeat request, vid and deviceStatus, which Gson writes
 * under the matching JSON keys set by SerializedName; each stays null until its setter is called.
 */
package com.lorvedor.evlivemodule.net.body.request.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

/**
 * 心跳
 */
@StabilityInferred(parameters = 0)
public final class LiveHeartbeatsBody {

    public static final int $stable = 8;

    @SerializedName("vid")
    private String vid;
    @SerializedName("deviceStatus")
    private String deviceStatus;

    public final String getDeviceStatus() {
        return deviceStatus;
    }

    public final String getVid() {
        return vid;
    }

    public final void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public final void setVid(String vid) {
        this.vid = vid;
    }
}
