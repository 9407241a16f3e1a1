/*
 * Holds two read-only strings, id and key, mapped by Gson from JSON keys of the same names; with
 * no setters, a missing key reads as null.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class UserPerfectEntity implements Serializable {
    public static final int $stable = 0;
    @SerializedName("id")
    private String id;
    @SerializedName("key")
    private String key;

    public final String getId() {
        return this.id;
    }

    public final String getKey() {
        return this.key;
    }
}
