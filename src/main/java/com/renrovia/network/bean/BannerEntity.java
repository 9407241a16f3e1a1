package com.renrovia.network.bean;

/**
 * The banner of the social list: its picture and the address a click opens (a web page or a route).
 */
public final class BannerEntity implements java.io.Serializable {
    @com.google.gson.annotations.SerializedName(value = "image")
    private java.lang.String image;
    @com.google.gson.annotations.SerializedName(value = "url")
    private java.lang.String url;

    public final java.lang.String getImage() {
        return image;
    }

    public final java.lang.String getUrl() {
        return url;
    }

    public final void setImage(java.lang.String image) {
        this.image = image;
    }

    public final void setUrl(java.lang.String url) {
        this.url = url;
    }
}
