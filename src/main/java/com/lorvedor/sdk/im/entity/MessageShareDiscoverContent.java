/*
 * Gson data holder for a shared discover post's body: content, tid, trendUrl and type, all Strings
 * bound to same-named JSON keys and exposed through getters and setters. Unlike several sibling
 * holders, type here is text, so comparisons against it must use string values. Serializable for
 * passing a parsed instance on.
 */
package com.lorvedor.sdk.im.entity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class MessageShareDiscoverContent implements Serializable {
    public static final int $stable = 8;
    @SerializedName("content")
    private String content;
    @SerializedName("tid")
    private String tid;
    @SerializedName("trendUrl")
    private String trendUrl;
    @SerializedName("type")
    private String type;

    public final String getContent() {
        return this.content;
    }

    public final String getTid() {
        return this.tid;
    }

    public final String getTrendUrl() {
        return this.trendUrl;
    }

    public final String getType() {
        return this.type;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setTid(String tid) {
        this.tid = tid;
    }

    public final void setTrendUrl(String trendUrl) {
        this.trendUrl = trendUrl;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
