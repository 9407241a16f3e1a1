/*
 * Wraps the single "data" string of a response. There is no setter, so the value is only filled by
 * Gson writing the private field directly.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class LocationEntity implements Serializable {
    public static final int $stable = 0;
    @SerializedName("data")
    private String data;

    public final String getData() {
        return this.data;
    }
}
