/*
 * Read-only name, nickname and logo URL, filled by Gson from the keys name, nickname and logourl.
 */
package com.renrovia.network.bean;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class HotUser implements java.io.Serializable {
    public static final int $stable = 0;
    /**
     * The key here is logourl in lower case, while DiscoverLikeEntity reads logoUrl, so a payload
     * that uses the camel-case key leaves this field at its default.
     */
    @com.google.gson.annotations.SerializedName(value = "logourl")
    private final java.lang.String logourl;
    @com.google.gson.annotations.SerializedName(value = "name")
    private final java.lang.String name;
    @com.google.gson.annotations.SerializedName(value = "nickname")
    private final java.lang.String nickname;
    
    /**
     * Gson runs this constructor first, so each field starts as an empty string and stays that way
     * when its key is missing.
     */
    public HotUser() {
        super();
        name = "";
        nickname = "";
        logourl = "";
    }
    
    public final java.lang.String getLogourl() {
        return logourl;
    }
    
    public final java.lang.String getName() {
        return name;
    }
    
    public final java.lang.String getNickname() {
        return nickname;
    }
}
