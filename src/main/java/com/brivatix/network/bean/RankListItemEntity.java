/*
 * One ranking row parsed by Gson: the ranked user, the followed flag, and the index and value
 * strings. followed stays false when its key is missing.
 */
package com.brivatix.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class RankListItemEntity extends Object implements Serializable {
    @SerializedName(value = "followed")
    private boolean followed;
    @SerializedName(value = "index")
    private String index;
    @SerializedName(value = "user")
    private RankListItemUserEntity user;
    /**
     * Kept as a string; any numeric use needs parsing by the caller.
     */
    @SerializedName(value = "value")
    private String value;

    public final boolean getFollowed() {
        return followed;
    }

    public final String getIndex() {
        return index;
    }

    public final RankListItemUserEntity getUser() {
        return user;
    }

    public final String getValue() {
        return value;
    }
}
