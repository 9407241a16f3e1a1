/*
 * Describes one image entry: an image id, a URL, a level range string and the two flags isDefault
 * and isOwn, all filled by Gson and changeable through setters.
 */
package com.renrovia.network.bean;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class Images implements java.io.Serializable {
    public static final int $stable = 8;
    @com.google.gson.annotations.SerializedName(value = "imageId")
    private java.lang.String imageId;
    /**
     * The keys isDefault and isOwn map to fields of the same names, but those fields are reached
     * through isDefault, isOwn, setDefault and setOwn. Both flags read false when absent.
     */
    @com.google.gson.annotations.SerializedName(value = "isDefault")
    private boolean isDefault;
    @com.google.gson.annotations.SerializedName(value = "isOwn")
    private boolean isOwn;
    /**
     * levelRange is a single string, not two numbers, so callers that need bounds must split and
     * parse it themselves.
     */
    @com.google.gson.annotations.SerializedName(value = "levelRange")
    private java.lang.String levelRange;
    @com.google.gson.annotations.SerializedName(value = "url")
    private java.lang.String url;
    
    public Images() {
        super();
    }
    
    public final java.lang.String getImageId() {
        return imageId;
    }
    
    public final java.lang.String getLevelRange() {
        return levelRange;
    }
    
    public final java.lang.String getUrl() {
        return url;
    }
    
    public final boolean isDefault() {
        return isDefault;
    }
    
    public final boolean isOwn() {
        return isOwn;
    }
    
    public final void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
    
    public final void setImageId(java.lang.String imageId) {
        this.imageId = imageId;
    }
    
    public final void setLevelRange(java.lang.String levelRange) {
        this.levelRange = levelRange;
    }
    
    public final void setOwn(boolean isOwn) {
        this.isOwn = isOwn;
    }
    
    public final void setUrl(java.lang.String url) {
        this.url = url;
    }
}
