/*
 * Describes one user record: name, nickname, avatar URL and id come from its own keys, and level
 * data comes from BaseLevelEntity, which toString reads through getGt and getNoble_level. Gson
 * fills the fields by their SerializedName keys, and setters allow changes afterwards.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.talteren.network.bean.BaseLevelEntity;
import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class WatchingUserEntity extends BaseLevelEntity {
    public static final int $stable = 8;

    /**
     * Plain int, so 0 stands both for a sent 0 and for a missing key.
     */
    @SerializedName("uiid")
    private int uiid;
    @SerializedName("logourl")
    private String logourl;
    @SerializedName("name")
    private String name;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("v")
    private int v;
    @SerializedName("fgt")
    private int fgt;

    /**
     * Joins this class's fields with the two inherited values into one line. v is not printed, so
     * two users that differ only in v produce the same text.
     */
    @Override
    public String toString() {
        return "WatchingUserEntity{" +
                "name='" + this.name + '\'' +
                ", nickname='" + this.nickname + '\'' +
                ", logourl='" + this.logourl + '\'' +
                ", uiid=" + this.uiid +
                ", fgt=" + this.fgt +
                ", gt=" + super.getGt() +
                ", noble_level=" + super.getNoble_level() +
                '}';
    }

    public WatchingUserEntity() {
        super();
    }

    public final int getFgt() {
        return this.fgt;
    }

    public final String getLogourl() {
        return this.logourl;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final int getUiid() {
        return this.uiid;
    }

    public final int getV() {
        return this.v;
    }

    public final void setFgt(int fgt) {
        this.fgt = fgt;
    }

    public final void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setUiid(int uiid) {
        this.uiid = uiid;
    }

    public final void setV(int v) {
        this.v = v;
    }
}
