/*
 * Gson data holder for a gift message's body: five fields filled from JSON by key, read and
 * replaced through getters and setters, and Serializable for passing a parsed instance on. Two
 * field names differ from their keys, so renaming a field is safe but changing a key string breaks
 * parsing.
 */
package com.lorvedor.sdk.im.entity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class MessageGiftContent implements Serializable {
    public static final int $stable = 8;
    /**
     * Filled from the JSON key "number"; as a primitive it reads 0 when that key is absent, unlike
     * the nullable fields below.
     */
    @SerializedName("number")
    private int count;
    /**
     * Filled from the key "goodsId"; null when that key is absent.
     */
    @SerializedName("goodsId")
    private Integer giftId;
    @SerializedName("icon")
    private String icon;
    @SerializedName("name")
    private String name;
    @SerializedName("receiver")
    private String receiver;

    public final int getCount() {
        return this.count;
    }

    public final Integer getGiftId() {
        return this.giftId;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getName() {
        return this.name;
    }

    public final String getReceiver() {
        return this.receiver;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setGiftId(Integer giftId) {
        this.giftId = giftId;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setReceiver(String receiver) {
        this.receiver = receiver;
    }
}
