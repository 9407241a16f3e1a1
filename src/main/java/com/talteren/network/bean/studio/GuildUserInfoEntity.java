/*
 * Guild tag data read by Gson: an int type plus a string name and level, exposed through getters
 * only. LiveMicEntity holds one of these as its guildTag.
 */
package com.talteren.network.bean.studio;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class GuildUserInfoEntity implements Serializable {

    @SerializedName("type")
    private int type;

    @SerializedName("name")
    private String name;

    @SerializedName("level")
    private String level;

    public static final int $stable = 0;

    public final String getLevel() {
        return level;
    }

    public final String getName() {
        return name;
    }

    public final int getType() {
        return type;
    }

}
