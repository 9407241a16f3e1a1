/*
 * Gson-mapped gift event made only of Strings, where short JSON keys are mapped onto longer field
 * names. It is Serializable and has no toString override, so logging it prints the default Object
 * form, unlike the call beans.
 */
package com.lorvedor.sdk.im.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class GiftEntity implements Serializable {

    /**
     * Key to field: fnm and tnm fill fromName and toName, fnickname and tnickname fill
     * fromNickname and toNickname, fulg and tulg fill fromAvatar and toAvatar, and gnm, gcnt and
     * gdid fill giftName, giftCount and giftId.
     */
    @SerializedName("fnm")
    private String fromName;
    @SerializedName("gnm")
    private String giftName;
    /**
     * giftCount is a String, so a value such as "3" must be parsed before arithmetic, and parsing
     * fails on non-numeric input.
     */
    @SerializedName("gcnt")
    private String giftCount;
    @SerializedName("gdid")
    private String giftId;
    @SerializedName("gtp")
    private String gtp;
    @SerializedName("tnm")
    private String toName;
    @SerializedName("fnickname")
    private String fromNickname;
    @SerializedName("tnickname")
    private String toNickname;
    @SerializedName("fulg")
    private String fromAvatar;
    @SerializedName("tulg")
    private String toAvatar;

    public final String getFromName() {
        return fromName;
    }

    public final String getGiftCount() {
        return giftCount;
    }

    public final String getGiftName() {
        return giftName;
    }

    public final String getGtp() {
        return gtp;
    }

    public final String getGiftId() {
        return giftId;
    }

    public final String getToName() {
        return toName;
    }

    public final String getFromNickname() {
        return fromNickname;
    }

    public final String getToNickname() {
        return toNickname;
    }

    public final String getFromAvatar() {
        return fromAvatar;
    }

    public final String getToAvatar() {
        return toAvatar;
    }

    public final void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public final void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public final void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public final void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public final void setGtp(String gtp) {
        this.gtp = gtp;
    }

    public final void setToName(String toName) {
        this.toName = toName;
    }

    public final void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
    }

    public final void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public final void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public final void setToAvatar(String toAvatar) {
        this.toAvatar = toAvatar;
    }
}
