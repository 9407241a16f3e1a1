/*
 * Result of a transfer, holding a balance and an order id, both kept as text.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class AccountTransferEntity implements Serializable {

    /**
     * The JSON key is ecoinBalance, even though the field and its getter are named balance.
     */
    @SerializedName("ecoinBalance")
    private String balance;

    @SerializedName("orderId")
    private String orderId;

    public String getBalance() {
        return balance;
    }

    public String getOrderId() {
        return orderId;
    }

}
