/*
 * Holds one pay record's details as parsed from JSON: ids, commit and complete times as strings,
 * amounts as longs, and platform and status each as a code plus a display text. Getters and
 * setters only read and replace fields, and nothing here derives one field from another.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class PayRecordDetailEntity implements Serializable {
    public static final int $stable = 8;
    /**
     * Both times are kept as raw strings and no date parsing happens here, so a missing
     * completeTime reads back as null.
     */
    @SerializedName("commitTime")
    private String commitTime;
    @SerializedName("completeTime")
    private String completeTime;
    @SerializedName("id")
    private int id;
    @SerializedName("orderId")
    private String orderId;
    /**
     * platform and platformText arrive as separate keys, as do status and statusText. Setting a
     * code does not update its text, so a caller changing one must set both.
     */
    @SerializedName("platform")
    private int platform;
    @SerializedName("platformText")
    private String platformText;
    /**
     * riceroll and rmb are longs, so a fractional JSON number in either fails the parse rather
     * than being rounded.
     */
    @SerializedName("riceroll")
    private long riceroll;
    @SerializedName("rmb")
    private long rmb;
    @SerializedName("status")
    private int status;
    @SerializedName("statusText")
    private String statusText;

    public final String getCommitTime() {
        return this.commitTime;
    }

    public final String getCompleteTime() {
        return this.completeTime;
    }

    public final int getId() {
        return this.id;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final int getPlatform() {
        return this.platform;
    }

    public final String getPlatformText() {
        return this.platformText;
    }

    public final long getRiceroll() {
        return this.riceroll;
    }

    public final long getRmb() {
        return this.rmb;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getStatusText() {
        return this.statusText;
    }

    public final void setCommitTime(String commitTime) {
        this.commitTime = commitTime;
    }

    public final void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final void setPlatform(int platform) {
        this.platform = platform;
    }

    public final void setPlatformText(String platformText) {
        this.platformText = platformText;
    }

    public final void setRiceroll(long riceroll) {
        this.riceroll = riceroll;
    }

    public final void setRmb(long rmb) {
        this.rmb = rmb;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
