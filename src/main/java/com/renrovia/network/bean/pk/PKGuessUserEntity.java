/*
 * One user's entry in a PK guess list, read by Gson from the keys amount and name; both stay
 * strings, and a missing key leaves its getter returning null.
 */
package com.renrovia.network.bean.pk;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class PKGuessUserEntity implements Serializable {
    public static final int $stable = 0;
    @SerializedName(value = "amount")
    private String amount;
    @SerializedName(value = "name")
    private String name;

    public final String getAmount() {
        return amount;
    }

    public final String getName() {
        return name;
    }
}
