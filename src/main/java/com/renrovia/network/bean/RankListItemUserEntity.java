/*
 * The user shown in a ranking row: names, avatar, gender, several level strings, a userPendant
 * number, a stealth flag and a nested LiveEntity. Gson reads every field, and the class exposes
 * them only through getters.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class RankListItemUserEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("nickname")
    private String nickname;

    /**
     * Java serialization of this object also writes this LiveEntity, so that class must be
     * Serializable as well.
     */
    @SerializedName("live")
    private LiveEntity live;

    /**
     * The JSON key is "logoUrl", but the field and getter are named avatar; search for the key
     * when tracing where the image URL comes from.
     */
    @SerializedName("logoUrl")
    private String avatar;

    @SerializedName("cert")
    private String cert;

    @SerializedName("anchorLevel")
    private String anchorLevel;

    /**
     * Integer rather than int, so it stays null when the key is missing; unboxing getUserPendant
     * into an int then throws NullPointerException.
     */
    @SerializedName("userPendant")
    private Integer userPendant;

    @SerializedName("level")
    private String level;

    @SerializedName("vipLevel")
    private String vipLevel;

    @SerializedName("gender")
    private String gender;

    @SerializedName("name")
    private String name;

    @SerializedName("nobleLevel")
    private String nobleLevel;

    @SerializedName("stealth")
    private boolean stealth;

    public final String getAnchorLevel() {
        return this.anchorLevel;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getCert() {
        return this.cert;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getLevel() {
        return this.level;
    }

    public final LiveEntity getLive() {
        return this.live;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getNobleLevel() {
        return this.nobleLevel;
    }

    public final boolean getStealth() {
        return this.stealth;
    }

    public final Integer getUserPendant() {
        return this.userPendant;
    }

    public final String getVipLevel() {
        return this.vipLevel;
    }
}
