/*
 * Ad entry that Gson fills from JSON, holding a cover image, a title, a link and two int codes.
 * The public setters let code build or change entries as well.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class AdListEntity implements Serializable {

    @SerializedName("cover")
    private String cover;

    /**
     * position and type default to 0 when their key is absent, and this class gives no meaning to
     * their values.
     */
    @SerializedName("position")
    private int position;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private int type;

    /**
     * url is plain text with no format check.
     */
    @SerializedName("url")
    private String url;

    public final String getCover() {
        return cover;
    }

    public final int getPosition() {
        return position;
    }

    public final String getTitle() {
        return title;
    }

    public final int getType() {
        return type;
    }

    public final String getUrl() {
        return url;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

}
