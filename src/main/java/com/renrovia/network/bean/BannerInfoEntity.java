/*
 * Banner item parsed by Gson, holding images, a title, a type code, a web link and a share flag,
 * each with a getter and a setter.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class BannerInfoEntity implements Serializable {

    @SerializedName("icon")
    private String icon;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("title")
    private String title;

    /**
     * type is a raw int code and reads 0 when its key is absent.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("webUrl")
    private String webUrl;

    /**
     * The JSON key is isShare, read through isShare() and written through setShare. As a primitive
     * boolean, it reads false when the key is missing.
     */
    @SerializedName("isShare")
    private boolean isShare;

    public final String getIcon() {
        return this.icon;
    }

    public final String getThumb() {
        return this.thumb;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public final String getWebUrl() {
        return this.webUrl;
    }

    public final boolean isShare() {
        return this.isShare;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setShare(boolean isShare) {
        this.isShare = isShare;
    }

    public final void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

}
