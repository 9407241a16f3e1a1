/*
 * Holds one entry with a title, an icon, an image, a URL and an end time, all strings that Gson
 * fills from the keys of the same names and that the setters can replace.
 */
package com.renrovia.network.bean;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class HomePageActiveEntity implements java.io.Serializable {
    public static final int $stable = 8;
    /**
     * endTime is kept as raw text, so comparing it with the current time needs the caller to parse
     * it in whatever format the server sends; a missing key leaves it null.
     */
    @com.google.gson.annotations.SerializedName(value = "endTime")
    private java.lang.String endTime;
    @com.google.gson.annotations.SerializedName(value = "icon")
    private java.lang.String icon;
    @com.google.gson.annotations.SerializedName(value = "image")
    private java.lang.String image;
    @com.google.gson.annotations.SerializedName(value = "title")
    private java.lang.String title;
    /**
     * url is stored without any check, so callers that open it must handle null, empty or
     * malformed values themselves.
     */
    @com.google.gson.annotations.SerializedName(value = "url")
    private java.lang.String url;
    
    public HomePageActiveEntity() {
        super();
    }
    
    public final java.lang.String getEndTime() {
        return endTime;
    }
    
    public final java.lang.String getIcon() {
        return icon;
    }
    
    public final java.lang.String getImage() {
        return image;
    }
    
    public final java.lang.String getTitle() {
        return title;
    }
    
    public final java.lang.String getUrl() {
        return url;
    }
    
    public final void setEndTime(java.lang.String endTime) {
        this.endTime = endTime;
    }
    
    public final void setIcon(java.lang.String icon) {
        this.icon = icon;
    }
    
    public final void setImage(java.lang.String image) {
        this.image = image;
    }
    
    public final void setTitle(java.lang.String title) {
        this.title = title;
    }
    
    public final void setUrl(java.lang.String url) {
        this.url = url;
    }
}
