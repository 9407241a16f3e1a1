/*
 * Holds an int "expire_day" and a boolean "inform" flag, parsed into expire_day and isInform.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class NobleExpireInformEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("expire_day")
    private int expire_day;

    /**
     * The key "inform" fills isInform, which is read by isInform() and written by setInform. A
     * missing key leaves false.
     */
    @SerializedName("inform")
    private boolean isInform;

    public final int getExpire_day() {
        return this.expire_day;
    }

    public final boolean isInform() {
        return this.isInform;
    }

    public final void setExpire_day(int expire_day) {
        this.expire_day = expire_day;
    }

    public final void setInform(boolean isInform) {
        this.isInform = isInform;
    }
}
