/*
 * Holds a user's profile and session data as Gson parses it from one JSON object. It covers the
 * token and IM fields, the ImTokenInfoEntity and UserGuildTagEntity objects, a UserAuthEntity
 * list, counts and levels as strings, and several flags. The class has only getters, so an
 * instance is read-only after parsing. Fields whose keys are absent stay null, false or 0. Several
 * Java names differ from their JSON keys, so check the annotation before matching a server key to
 * a getter.
 */
package com.brivatix.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class UserInfoEntity extends Object implements Serializable {
    /**
     * Read from userToken and returned by getUserToken; with no setter, a new token means a newly
     * parsed object.
     */
    @SerializedName(value = "userToken")
    private String userToken;
    @SerializedName(value = "imUser")
    private String imUser;
    /**
     * Nested object with channel, path and token; null when the response has no imTokenInfo.
     */
    @SerializedName(value = "imTokenInfo")
    private ImTokenInfoEntity imTokenInfo;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "inviteUrl")
    private String inviteUrl;

    @SerializedName(value = "anchorLevel")
    private String anchorLevel;
    /**
     * fansCount, followCount, livingCount, imagesCount and trendsCount are kept as strings exactly
     * as sent. A caller doing arithmetic must parse them and handle null or non-numeric text.
     */
    @SerializedName(value = "fansCount")
    private String fansCount;
    @SerializedName(value = "followCount")
    private String followCount;
    @SerializedName(value = "livingCount")
    private String livingCount;
    @SerializedName(value = "titleName")
    private String titleName;
    @SerializedName(value = "vipLevel")
    private String vipLevel;
    @SerializedName(value = "imagesCount")
    private String imagesCount;
    @SerializedName(value = "trendsCount")
    private String trendsCount;
    /**
     * JSON key is level, while the field and getter say userLevel.
     */
    @SerializedName(value = "level")
    private String userLevel;
    /**
     * List of auth entries; getAuth returns this list itself, so changes made by a caller show in
     * this object.
     */
    @SerializedName(value = "auth")
    private ArrayList<UserAuthEntity> auth;
    @SerializedName(value = "guildTag")
    private UserGuildTagEntity guildTag;
    /**
     * avatarCerting and nicknameCreting are primitive flags that read false when their keys are
     * missing.
     */
    @SerializedName(value = "avatarCerting")
    private boolean avatarCerting;
    @SerializedName(value = "nicknameCreting")
    private boolean nicknameCreting;
    /**
     * Filled from the gender key; getSex returns it.
     */
    @SerializedName(value = "gender")
    private String sex;
    /**
     * Filled from the logoUrl key; getAvatar returns it.
     */
    @SerializedName(value = "logoUrl")
    private String avatar;
    @SerializedName(value = "nobleLevel")
    private String nobleLevel;
    @SerializedName(value = "nickname")
    private String nickname;
    /**
     * followed, living and blocked are primitive booleans, so an absent key reads as false, never
     * null.
     */
    @SerializedName(value = "followed")
    private boolean followed;
    @SerializedName(value = "living")
    private boolean living;
    /**
     * The three fansGroup fields are read independently, so any of them may be null while the
     * others are set.
     */
    @SerializedName(value = "fansGroupName")
    private String fansGroupName;
    @SerializedName(value = "fansGroupType")
    private String fansGroupType;
    @SerializedName(value = "fansGroupLevel")
    private String fansGroupLevel;
    @SerializedName(value = "blocked")
    private boolean blocked;
    @SerializedName(value = "titleColor")
    private String titleColor;
    @SerializedName(value = "shareUrl")
    private String shareUrl;
    @SerializedName(value = "location")
    private String location;
    @SerializedName(value = "acLocation")
    private String acLocation;
    @SerializedName(value = "certification")
    private String certification;
    @SerializedName(value = "birthday")
    private String birthday;
    /**
     * listStealth and liveStealth come from separate keys and are exposed by separate getters.
     */
    @SerializedName(value = "listStealth")
    private boolean listStealth;
    @SerializedName(value = "liveStealth")
    private boolean liveStealth;
    /**
     * Read from the tag key as a list of Object, so Gson fills it with its default untyped values:
     * numbers arrive as Double and JSON objects as maps.
     */
    @SerializedName(value = "tag")
    private ArrayList<Object> tags;
    /**
     * A primitive int, so it reads 0 when userPendant is absent.
     */
    @SerializedName(value = "userPendant")
    private int userPendant;
    /**
     * No annotation, so its JSON key comes from Gson's field naming policy; it reads 0 when that
     * key is absent.
     */
    private int userBadge;

    public final String getAcLocation() {
        return this.acLocation;
    }

    public final String getAnchorLevel() {
        return this.anchorLevel;
    }

    public final ArrayList<UserAuthEntity> getAuth() {
        return this.auth;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final boolean getAvatarCerting() {
        return this.avatarCerting;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final boolean getBlocked() {
        return this.blocked;
    }

    public final String getCertification() {
        return this.certification;
    }

    public final String getFansCount() {
        return this.fansCount;
    }

    public final String getFansGroupLevel() {
        return fansGroupLevel;
    }

    public final String getFansGroupName() {
        return fansGroupName;
    }

    public final String getFansGroupType() {
        return fansGroupType;
    }

    public final String getFollowCount() {
        return followCount;
    }

    public final boolean getFollowed() {
        return followed;
    }

    public final UserGuildTagEntity getGuildTag() {
        return this.guildTag;
    }

    public final ImTokenInfoEntity getImTokenInfo() {
        return this.imTokenInfo;
    }

    public final String getImUser() {
        return this.imUser;
    }

    public final String getImagesCount() {
        return this.imagesCount;
    }

    public final String getInviteUrl() {
        return this.inviteUrl;
    }

    public final boolean getListStealth() {
        return listStealth;
    }

    public final boolean getLiveStealth() {
        return liveStealth;
    }

    public final boolean getLiving() {
        return living;
    }

    public final String getLivingCount() {
        return this.livingCount;
    }

    public final String getLocation() {
        return location;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final boolean getNicknameCreting() {
        return nicknameCreting;
    }

    public final String getNobleLevel() {
        return nobleLevel;
    }

    public final String getSex() {
        return this.sex;
    }

    public final String getShareUrl() {
        return shareUrl;
    }

    public final ArrayList<Object> getTags() {
        return tags;
    }

    public final String getTitleColor() {
        return titleColor;
    }

    public final String getTitleName() {
        return this.titleName;
    }


    public final String getTrendsCount() {
        return this.trendsCount;
    }

    public final int getUserBadge() {
        return userBadge;
    }

    public final String getUserLevel() {
        return this.userLevel;
    }

    public final int getUserPendant() {
        return userPendant;
    }

    public final String getUserToken() {
        return this.userToken;
    }

    public final String getVipLevel() {
        return this.vipLevel;
    }
}
