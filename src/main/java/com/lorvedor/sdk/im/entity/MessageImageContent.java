/*
 * Gson data holder describing an image message's file: name, MIME type, size and location, each
 * filled from its JSON key and read or replaced by getters and setters. Serializable so a parsed
 * instance can be passed on.
 */
package com.lorvedor.sdk.im.entity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class MessageImageContent implements Serializable {
    public static final int $stable = 8;
    /**
     * The JSON key is all lower case ("filename") while the field is camel case; the annotation
     * binds them.
     */
    @SerializedName("filename")
    private String fileName;
    @SerializedName("mimeType")
    private String mimeType;
    /**
     * Nullable Integer: null when "size" is absent, and a value beyond int range fails parsing.
     */
    @SerializedName("size")
    private Integer size;
    @SerializedName("url")
    private String url;

    public final String getFileName() {
        return this.fileName;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final Integer getSize() {
        return this.size;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final void setSize(Integer size) {
        this.size = size;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
