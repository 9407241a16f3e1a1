/*
 * A recommended user as parsed by Gson: avatar from the logoUrl key, name, nickname, and a nested
 * RecommendUserLiveEntity under live. There are no setters, so values change only by parsing.
 */
package com.brivatix.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class RecommendUserEntity extends Object implements Serializable {
    @SerializedName(value = "logoUrl")
    private String avatar;
    @SerializedName(value = "live")
    private RecommendUserLiveEntity live;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "nickname")
    private String nickname;

    public final String getAvatar() {
        return avatar;
    }

    public final RecommendUserLiveEntity getLive() {
        return this.live;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNickname() {
        return this.nickname;
    }
}
