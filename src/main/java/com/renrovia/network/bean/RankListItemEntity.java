/*
 * One row of a RankListEntity list: the ranked user, whether that user is followed, and the row's
 * value and index, which arrive as strings.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class RankListItemEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("followed")
    private boolean followed;

    /**
     * Null when "user" is missing; Java serialization of this row also writes the user object.
     */
    @SerializedName("user")
    private RankListItemUserEntity user;

    @SerializedName("value")
    private String value;

    @SerializedName("index")
    private String index;

    public final boolean getFollowed() {
        return this.followed;
    }

    public final String getIndex() {
        return this.index;
    }

    public final RankListItemUserEntity getUser() {
        return this.user;
    }

    public final String getValue() {
        return this.value;
    }
}
