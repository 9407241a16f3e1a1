/*
 * Payment details that Gson reads from JSON, with amounts kept as strings rather than numbers. It
 * implements Serializable and holds only strings and a boolean, so Java serialization needs
 * nothing extra for it.
 */
package com.lorvedor.evlivemodule.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class PaymentEntity implements Serializable {
    public static final int $stable = 0;

    /**
     * Read from the ecoin key. It is kept as text, so any arithmetic on it first needs parsing.
     */
    @SerializedName("ecoin")
    private String balance;

    @SerializedName("price")
    private String price;

    @SerializedName("ticket")
    private String ticket;

    /**
     * Defaults to false when the showTicket key is absent.
     */
    @SerializedName("showTicket")
    private boolean isSupportTicket;

    @SerializedName("ticketSharlUrl")
    private String ticketSharlUrl;

    @SerializedName("useTicket")
    private String useTicket;

    public PaymentEntity() {
    }

    public final String getBalance() {
        return this.balance;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getTicket() {
        return this.ticket;
    }

    public final String getTicketSharlUrl() {
        return this.ticketSharlUrl;
    }

    public final String getUseTicket() {
        return this.useTicket;
    }

    public final boolean isSupportTicket() {
        return this.isSupportTicket;
    }
}
