/*
 * Holds a read-only name and online flag mapped by Gson from JSON keys of the same names; with no
 * setters, a missing key leaves null or false.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class UserOnlineEntity implements Serializable {
    public static final int $stable = 0;
    @SerializedName("name")
    private String name;
    @SerializedName("online")
    private boolean online;

    public final String getName() {
        return this.name;
    }

    public final boolean getOnline() {
        return this.online;
    }
}
