/*
 * Holds a red-packet entry: a drawFlag plus num, name, imageUrl and type strings, read by Gson and
 * exposed only through getters.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class RegisterRedPacketEntity implements Serializable {
    public static final int $stable = 0;

    /**
     * Final and set to true in the only constructor. Gson calls that constructor, so a response
     * without "drawFlag" still reads true, and no setter exists to change it afterwards.
     */
    @SerializedName("drawFlag")
    private final boolean drawFlag;

    @SerializedName("num")
    private String num;

    @SerializedName("name")
    private String name;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("type")
    private String type;

    public RegisterRedPacketEntity() {
        this.drawFlag = true;
    }

    public final boolean getDrawFlag() {
        return this.drawFlag;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNum() {
        return this.num;
    }

    public final String getType() {
        return this.type;
    }
}
