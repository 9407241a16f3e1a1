/*
 * User details for a ranking row, filled by Gson from the user object of RankListItemEntity.
 * Levels are kept as strings, live nests a LiveEntity, and stealth is a primitive flag. There are
 * no setters, so an instance holds only what was parsed.
 */
package com.brivatix.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class RankListItemUserEntity extends Object implements Serializable {
    @SerializedName(value = "anchorLevel")
    private String anchorLevel;
    /**
     * Read from the logoUrl key, not avatar; getAvatar returns it.
     */
    @SerializedName(value = "logoUrl")
    private String avatar;
    @SerializedName(value = "cert")
    private String cert;
    @SerializedName(value = "gender")
    private String gender;
    @SerializedName(value = "level")
    private String level;
    /**
     * Null unless the JSON carries a live object.
     */
    @SerializedName(value = "live")
    private LiveEntity live;
    /**
     * name and nickname come from separate keys, and neither getter falls back to the other.
     */
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "nickname")
    private String nickname;
    @SerializedName(value = "nobleLevel")
    private String nobleLevel;
    /**
     * A primitive boolean, so a missing key leaves it false rather than null.
     */
    @SerializedName(value = "stealth")
    private boolean stealth;
    @SerializedName(value = "vipLevel")
    private String vipLevel;

    public final String getAnchorLevel() {
        return anchorLevel;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getCert() {
        return this.cert;
    }

    public final String getGender() {
        return gender;
    }

    public final String getLevel() {
        return level;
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
        return nobleLevel;
    }

    public final boolean getStealth() {
        return stealth;
    }

    public final String getVipLevel() {
        return vipLevel;
    }
}
