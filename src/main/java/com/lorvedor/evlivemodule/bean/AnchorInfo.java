/*
 * Read-only host profile that Gson fills from JSON; a key absent from the payload leaves its field
 * null.
 */
package com.lorvedor.evlivemodule.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class AnchorInfo {
    public static final int $stable = 0;

    /**
     * The JSON key is logourl; only the annotation, not the field name, ties this field to the
     * payload.
     */
    @SerializedName("logourl")
    private String avatar;

    @SerializedName("name")
    private String name;

    @SerializedName("nickname")
    private String nickname;

    public AnchorInfo() {
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNickname() {
        return this.nickname;
    }
}
