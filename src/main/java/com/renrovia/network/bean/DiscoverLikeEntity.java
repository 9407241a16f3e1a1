/*
 * Holds a logo URL, a name and a nickname that Gson reads from the JSON keys logoUrl, name and
 * nickname. There are no setters, so after parsing the values change only by reflection, and a key
 * missing from the payload leaves its field null.
 */
package com.renrovia.network.bean;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class DiscoverLikeEntity implements java.io.Serializable {
    public static final int $stable = 0;
    @com.google.gson.annotations.SerializedName(value = "logoUrl")
    private java.lang.String logoUrl;
    @com.google.gson.annotations.SerializedName(value = "name")
    private java.lang.String name;
    @com.google.gson.annotations.SerializedName(value = "nickname")
    private java.lang.String nickname;
    
    public DiscoverLikeEntity() {
        super();
    }
    
    public final java.lang.String getLogoUrl() {
        return logoUrl;
    }
    
    public final java.lang.String getName() {
        return name;
    }
    
    public final java.lang.String getNickname() {
        return nickname;
    }
}
