/*
 * Pairs a hide-image flag with a list of Images entries, filled by Gson from the keys hideImage
 * and images.
 */
package com.renrovia.network.bean;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class GuardImageInfo implements java.io.Serializable {
    public static final int $stable = 8;
    /**
     * The JSON key hideImage maps to the field isHideImage, which is reached through isHideImage
     * and setHideImage; a missing key leaves it false.
     */
    @com.google.gson.annotations.SerializedName(value = "hideImage")
    private boolean isHideImage;
    /**
     * A missing images key leaves this list null rather than empty.
     */
    @com.google.gson.annotations.SerializedName(value = "images")
    private java.util.List<com.renrovia.network.bean.Images> images;
    
    public GuardImageInfo() {
        super();
    }
    
    public final java.util.List<com.renrovia.network.bean.Images> getImages() {
        return images;
    }
    
    public final boolean isHideImage() {
        return isHideImage;
    }
    
    public final void setHideImage(boolean isHideImage) {
        this.isHideImage = isHideImage;
    }
    
    public final void setImages(java.util.List<com.renrovia.network.bean.Images> images) {
        this.images = images;
    }
}
