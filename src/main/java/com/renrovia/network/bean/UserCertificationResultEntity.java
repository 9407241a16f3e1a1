/*
 * Holds one read-only flag taken by Gson from the JSON key is_cert; with no setter it stays false
 * unless the JSON sets it to true.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class UserCertificationResultEntity implements Serializable {
    public static final int $stable = 0;
    @SerializedName("is_cert")
    private boolean isCert;

    public final boolean isCert() {
        return this.isCert;
    }
}
