/*
 * Holds a percentage and an explosion flag for a lucky gift pool, parsed from the JSON keys
 * "percentage" and "explosion".
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class LuckyGiftPoolEntity implements Serializable {
    public static final int $stable = 8;
    /**
     * The key "explosion" fills isExplosion, which is read through isExplosion() and written
     * through setExplosion.
     */
    @SerializedName("explosion")
    private boolean isExplosion;
    /**
     * The percentage is stored as given; nothing here clamps it to 0..100.
     */
    @SerializedName("percentage")
    private int percentage;

    public final int getPercentage() {
        return this.percentage;
    }

    public final boolean isExplosion() {
        return this.isExplosion;
    }

    public final void setExplosion(boolean isExplosion) {
        this.isExplosion = isExplosion;
    }

    public final void setPercentage(int percentage) {
        this.percentage = percentage;
    }
}
