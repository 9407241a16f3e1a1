/*
 * Holds one record line of description, riceroll and time, all as strings. It has getters only, so
 * Gson sets the private fields directly.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class NectarRecordEntity implements Serializable {
    public static final int $stable = 0;
    @SerializedName("description")
    private String description;
    /**
     * riceroll is a String here, while MyAssetEntity and PayRecordDetailEntity read the same key
     * as a long, so callers must parse it themselves.
     */
    @SerializedName("riceroll")
    private String riceroll;
    @SerializedName("time")
    private String time;

    public final String getDescription() {
        return this.description;
    }

    public final String getRiceroll() {
        return this.riceroll;
    }

    public final String getTime() {
        return this.time;
    }
}
