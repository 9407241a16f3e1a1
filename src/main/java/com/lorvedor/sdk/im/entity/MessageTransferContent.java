/*
 * Gson data holder for a transfer message's body: nullable Integer amount and currency plus a
 * String orderId, each bound to its JSON key and reached through plain accessors.
 */
package com.lorvedor.sdk.im.entity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class MessageTransferContent implements Serializable {
    public static final int $stable = 8;
    /**
     * An Integer, so a fractional JSON value such as 1.5 makes Gson fail the parse; an absent key
     * gives null.
     */
    @SerializedName("amount")
    private Integer amount;
    @SerializedName("currency")
    private Integer currency;
    @SerializedName("orderId")
    private String orderId;

    public final Integer getAmount() {
        return this.amount;
    }

    public final Integer getCurrency() {
        return this.currency;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final void setAmount(Integer amount) {
        this.amount = amount;
    }

    public final void setCurrency(Integer currency) {
        this.currency = currency;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
