/*
 * Flat payload for a group's latest content, combining a text line with sender profile fields.
 * Gson fills every field from the key in its SerializedName, and the class offers getters only.
 */
package com.talteren.network.bean.message;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class MessageCenterGroupItemLastContentInfo implements Serializable {

    @SerializedName("text")
    private String text;

    @SerializedName("name")
    private String name;

    @SerializedName("signature")
    private String signature;

    @SerializedName("uid")
    private String uid;

    @SerializedName("logourl")
    private String logourl;
    /**
     * Name and nickname are read from separate keys, and neither getter falls back to the other
     * when its own value is null.
     */
    @SerializedName("nickname")
    private String nickname;

    /**
     * Vip and gender arrive as strings rather than numbers, so callers must interpret them.
     */
    @SerializedName("vip")
    private String vip;
    @SerializedName("gender")
    private String gender;

    public static final int $stable = 0;

    public final String getGender() {
        return gender;
    }

    public final String getLogourl() {
        return logourl;
    }

    public final String getName() {
        return name;
    }

    public final String getNickname() {
        return nickname;
    }

    public final String getSignature() {
        return signature;
    }

    public final String getText() {
        return text;
    }

    public final String getUid() {
        return uid;
    }

    public final String getVip() {
        return vip;
    }

}
