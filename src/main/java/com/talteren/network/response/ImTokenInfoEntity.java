/*
 * Carries a channel, a path and a token from a JSON response for the IM connection. It has no
 * setters, so the values stay as Gson filled them, or null when a key is missing.
 */
package com.talteren.network.response;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class ImTokenInfoEntity implements Serializable {
    public static final int $stable = 0;

    @SerializedName("channel")
    private String channel;
    @SerializedName("path")
    private String path;
    @SerializedName("token")
    private String token;

    public final String getChannel() {
        return channel;
    }

    public final String getPath() {
        return path;
    }

    public final String getToken() {
        return token;
    }

}
