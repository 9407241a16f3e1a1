/*
 * Gson-read pair of a living flag and a vid string, exposed through getters only. A missing living
 * key leaves false and a missing vid key leaves null.
 */
package com.talteren.network.bean.studio;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class EmptyStudioEntity implements Serializable {

    @SerializedName("living")
    private boolean living;

    @SerializedName("vid")
    private String vid;

    public static final int $stable = 0;

    public final boolean getLiving() {
        return living;
    }

    public final String getVid() {
        return vid;
    }

}
