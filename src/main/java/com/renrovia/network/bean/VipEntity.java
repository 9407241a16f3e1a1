/*
 * Mutable model of a user's noble status: name and nickname, a noble level with its display name,
 * and a status flag. Gson fills each field from the JSON key in its SerializedName annotation, and
 * setters allow changes afterwards.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class VipEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("name")
    private String name;
    @SerializedName("nickname")
    private String nickname;
    /**
     * Defaults to 0 when the key is absent, so level 0 cannot be told apart from a missing value.
     */
    @SerializedName("noble_level")
    private int nobleLevel;
    @SerializedName("noble_name")
    private String nobleName;
    /**
     * Read through getStatus() rather than isStatus(). It is false when the key is absent.
     */
    @SerializedName("status")
    private boolean status;

    public VipEntity() {
        super();
    }

    public final String getName() {
        return this.name;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final int getNobleLevel() {
        return this.nobleLevel;
    }

    public final String getNobleName() {
        return this.nobleName;
    }

    public final boolean getStatus() {
        return this.status;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public final void setNobleName(String nobleName) {
        this.nobleName = nobleName;
    }

    public final void setStatus(boolean status) {
        this.status = status;
    }
}
