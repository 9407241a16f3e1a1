/*
 * Gson data holder for a call message's body, mapping the JSON keys callType, duration and type
 * onto three String fields with plain accessors; Serializable lets a parsed instance also go
 * through Java serialization.
 */
package com.lorvedor.sdk.im.entity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class MessageCallContent implements Serializable {
    public static final int $stable = 8;
    @SerializedName("callType")
    private String callType;
    /**
     * Stored as text, not a number, so any arithmetic on it needs the caller to parse it first.
     */
    @SerializedName("duration")
    private String duration;
    @SerializedName("type")
    private String type;

    public final String getCallType() {
        return this.callType;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCallType(String callType) {
        this.callType = callType;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
