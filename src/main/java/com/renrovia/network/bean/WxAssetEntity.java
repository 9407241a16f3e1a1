/*
 * Mutable holder for one asset entry made of content, name and URL strings. Gson fills it from the
 * matching JSON keys, and setters allow changes afterwards.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class WxAssetEntity implements Serializable {
    public static final int $stable = 8;

    /**
     * Each string is null when its key is absent, so check url and content before using them.
     */
    @SerializedName("content")
    private String content;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;



    public WxAssetEntity() {
        super();
    }

    public final String getContent() {
        return this.content;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
