/*
 * Read-only record that Gson builds from the fid, groupName, level, taskExpireAt and type keys,
 * with numeric keys mapped to long or int fields.
 */
package com.talteren.network.bean.studio;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class FansJoinMsg implements Serializable {
    @SerializedName("fid")
    private long fid;

    @SerializedName("groupName")
    private String groupName;

    @SerializedName("level")
    private int level;

    /**
     * Stored as a long with no unit conversion here; a missing key leaves 0.
     */
    @SerializedName("taskExpireAt")
    private long taskExpireAt;

    @SerializedName("type")
    private int type;

    public static final int $stable = 0;

    public final long getFid() {
        return fid;
    }

    public final String getGroupName() {
        return groupName;
    }

    public final int getLevel() {
        return level;
    }

    public final long getTaskExpireAt() {
        return taskExpireAt;
    }

    public final int getType() {
        return type;
    }

}
