/*
 * Wraps a single boolean that Gson reads from the JSON key data; when that key is absent the field
 * keeps its default of false.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class SendPlayingEntity implements Serializable {
    public static final int $stable = 0;

    @SerializedName("data")
    private boolean data;

    public final boolean getData() {
        return data;
    }
}
