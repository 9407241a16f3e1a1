/*
 * Holds one entry of the desktopIcon list read from JSON, with a type plus start and end times,
 * all kept as raw strings. Nothing here parses or orders the times, so comparing them is left to
 * callers.
 */
package com.brivatix.resources.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class LauncherIcons implements Serializable {
    public static final int $stable = 0;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("type")
    private String type;

    public final String getEndTime() {
        return this.endTime;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public final String getType() {
        return this.type;
    }
}
