/*
 * Carries the channel, path and token values that Gson reads into UserInfoEntity's imTokenInfo
 * field; it has only getters, so values change only by parsing.
 */
package com.brivatix.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ImTokenInfoEntity extends Object implements Serializable {
    @SerializedName(value = "channel")
    private String channel;
    @SerializedName(value = "path")
    private String path;
    @SerializedName(value = "token")
    private String token;

    public final String getChannel() {
        return this.channel;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getToken() {
        return this.token;
    }
}
