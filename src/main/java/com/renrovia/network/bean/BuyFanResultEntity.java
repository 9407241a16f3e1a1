/*
 * Purchase result holding a balance and an expiry as longs, filled by Gson and editable through
 * setters.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class BuyFanResultEntity implements Serializable {

    @SerializedName("balance")
    private long balance;

    /**
     * This code states no unit for expireAt. It reads 0 when its key is absent.
     */
    @SerializedName("expireAt")
    private long expireAt;

    public long getBalance() {
        return balance;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

}
