/*
 * Gson data holder for a red-envelope message's body, with six fields bound to JSON keys and a
 * toString listing them all. Two fields carry initial values, which Gson keeps when the JSON omits
 * their keys because it builds the object through the default constructor.
 */
package com.lorvedor.sdk.im.entity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class MessageRedEnvelopeContent implements Serializable {
    public static final int $stable = 8;
    @SerializedName("isOpened")
    private boolean isOpened;
    @SerializedName("price")
    private Integer price;
    /**
     * Bound to the JSON key "content", not "redEnvelopeId", so the serialized form never shows the
     * field's name.
     */
    @SerializedName("content")
    private String redEnvelopeId;
    @SerializedName("title")
    private String title;
    /**
     * Starts at 1 and stays 1 unless JSON or setType supplies another value.
     */
    @SerializedName("type")
    private int type = 1;
    /**
     * Set at construction to whole epoch seconds as text: for 1234567890123 ms, integer division
     * gives "1234567890". A "markTime" key in the JSON overwrites it.
     */
    @SerializedName("markTime")
    private String markTime = String.valueOf(System.currentTimeMillis() / 1000);


    public final String getMarkTime() {
        return this.markTime;
    }

    public final Integer getPrice() {
        return this.price;
    }

    public final String getRedEnvelopeId() {
        return this.redEnvelopeId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Getter named isOpened, setter setOpened, both on the field bound to the key "isOpened".
     */
    public final boolean isOpened() {
        return this.isOpened;
    }

    public final void setMarkTime(String markTime) {
        this.markTime = markTime;
    }

    public final void setOpened(boolean isOpened) {
        this.isOpened = isOpened;
    }

    public final void setPrice(Integer price) {
        this.price = price;
    }

    public final void setRedEnvelopeId(String redEnvelopeId) {
        this.redEnvelopeId = redEnvelopeId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * Copies each field into a local, then joins them in the order title, type, price,
     * redEnvelopeId, isOpened, markTime; null fields print as "null".
     */
    public String toString() {
        String title = this.title;
        int type = this.type;
        Integer price = this.price;
        String redEnvelopeId = this.redEnvelopeId;
        boolean isOpened = this.isOpened;
        String markTime = this.markTime;
        return "MessageRedEnvelopeContent(title=" + title + ", type=" + type + ", price=" + price + ", redEnvelopeId=" + redEnvelopeId + ", isOpened=" + isOpened + ", markTime=" + markTime + ")";
    }
}
