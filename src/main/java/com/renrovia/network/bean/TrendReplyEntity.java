/*
 * Holds two ints mapped by Gson from the JSON keys cid and replies, with plain getters and
 * setters; a key missing from the JSON leaves its field at 0.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class TrendReplyEntity implements Serializable {
    public static final int $stable = 8;
    @SerializedName("cid")
    private int cid;
    @SerializedName("replies")
    private int replies;

    public final int getCid() {
        return this.cid;
    }

    public final int getReplies() {
        return this.replies;
    }

    public final void setCid(int cid) {
        this.cid = cid;
    }

    public final void setReplies(int replies) {
        this.replies = replies;
    }
}
