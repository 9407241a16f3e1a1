/*
 * Wraps one boolean that Gson reads from the JSON key explosion into the field isExplosion; the
 * getter is isExplosion() and the setter setExplosion, and an absent key gives false.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class SuperLotteryEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("explosion")
    private boolean isExplosion;

    public final boolean isExplosion() {
        return isExplosion;
    }

    public final void setExplosion(boolean isExplosion) {
        this.isExplosion = isExplosion;
    }
}
