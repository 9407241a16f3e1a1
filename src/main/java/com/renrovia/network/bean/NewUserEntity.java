/*
 * Holds a user's profile strings, an int certification and three boolean flags, each filled by
 * Gson from the key in its annotation. Boolean keys land in fields prefixed with "is", read
 * through isX getters and written through setX setters. As a result the JSON key, the field, the
 * getter and the setter each have a different spelling.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class NewUserEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("certification")
    private int certification;

    /**
     * The JSON key "faned" maps to isFaned. A missing key leaves false, so absent and false look
     * the same, and the same holds for "followed" and "subscribed".
     */
    @SerializedName("faned")
    private boolean isFaned;

    @SerializedName("followed")
    private boolean isFollowed;

    @SerializedName("subscribed")
    private boolean isSubscribed;

    @SerializedName("gender")
    private String gender;

    /**
     * The key here is "logoUrl" in camelCase, while LiveNoticeEntity reads "logourl", so the same
     * JSON object cannot fill both logo fields.
     */
    @SerializedName("logoUrl")
    private String logoUrl;

    @SerializedName("name")
    private String name;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("signature")
    private String signature;

    public final int getCertification() {
        return this.certification;
    }

    public final String getGender() {
        return this.gender;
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

    public final boolean isFaned() {
        return this.isFaned;
    }

    public final boolean isFollowed() {
        return this.isFollowed;
    }

    public final boolean isSubscribed() {
        return this.isSubscribed;
    }

    public final void setCertification(int certification) {
        this.certification = certification;
    }

    public final void setFaned(boolean isFaned) {
        this.isFaned = isFaned;
    }

    public final void setFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public final void setGender(String gender) {
        this.gender = gender;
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

    public final void setSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }
}
