/*
 * One user in search results: names, avatar URL, gender, signature and counts, with follow state,
 * fan state and vip stored as ints. Gson reads all of them, and setters can change each one.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class SearchUserEntity implements Serializable {
    public static final int $stable = 8;

    /**
     * likeCount and fansCount are plain ints stored as sent; nothing keeps them in step with
     * isFans or isFollowed.
     */
    @SerializedName("likeCount")
    private int likeCount;

    @SerializedName("logoUrl")
    private String logoUrl;

    @SerializedName("fansCount")
    private int fansCount;

    @SerializedName("nickname")
    private String nickname;

    /**
     * isFans is an int, not a boolean, and its getter isFans() returns that int; the class does
     * not limit it to 0 and 1.
     */
    @SerializedName("isFans")
    private int isFans;

    @SerializedName("gender")
    private String gender;

    @SerializedName("name")
    private String name;

    /**
     * An int read by getVip; 0 when the key is missing.
     */
    @SerializedName("vip")
    private int vip;

    /**
     * Like isFans, this is an int; isFollowed() reads it and setFollowed writes it.
     */
    @SerializedName("isFollowed")
    private int isFollowed;

    @SerializedName("signature")
    private String signature;

    public final int getFansCount() {
        return this.fansCount;
    }

    public final String getGender() {
        return this.gender;
    }

    public final int getLikeCount() {
        return this.likeCount;
    }

    public final String getLogoUrl() {
        return this.logoUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getSignature() {
        return this.signature;
    }

    public final int getVip() {
        return this.vip;
    }

    public final int isFans() {
        return this.isFans;
    }

    public final int isFollowed() {
        return this.isFollowed;
    }

    /**
     * Writes isFans, the state, not fansCount; use setFansCount to change the number of fans.
     */
    public final void setFans(int isFans) {
        this.isFans = isFans;
    }

    public final void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    /**
     * Writes isFollowed only; no counter changes here.
     */
    public final void setFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public final void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setSignature(String signature) {
        this.signature = signature;
    }

    public final void setVip(int vip) {
        this.vip = vip;
    }
}
