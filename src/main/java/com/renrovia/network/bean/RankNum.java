/*
 * A count and a type, both strings read by Gson, used as the items of RoomRank's rankNum list.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class RankNum implements Serializable {
    public static final int $stable = 0;

    /**
     * Null when the key is missing; parse it before any numeric use.
     */
    @SerializedName("count")
    private String count;

    @SerializedName("type")
    private String type;

    public final String getCount() {
        return this.count;
    }

    public final String getType() {
        return this.type;
    }
}
