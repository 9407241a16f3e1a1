/*
 * Holds one banner record read from JSON by Gson. Each annotated field takes the value of the key
 * named in its annotation, and keys absent from the JSON leave the field null or false.
 */
package com.brivatix.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class BannerEntity extends Object implements Serializable {
    @SerializedName(value = "icon")
    private String icon;
    @SerializedName(value = "thumb")
    private String thumb;
    @SerializedName(value = "title")
    private String title;
    @SerializedName(value = "type")
    private String type;
    @SerializedName(value = "webUrl")
    private String webUrl;
    @SerializedName(value = "isShare")
    private boolean isShare;

    public String getThumb() {
        return this.thumb;
    }

    /**
     * Only thumb has a setter, so it is the one field that can change after parsing.
     */
    public void setThumb(String getthumb) {
        this.thumb = getthumb;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public String getWebUrl() {
        return this.webUrl;
    }

    public boolean isShare() {
        return this.isShare;
    }
}
