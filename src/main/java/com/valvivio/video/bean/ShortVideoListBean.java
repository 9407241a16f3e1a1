/*
 * Holds one short video list item, with anchor details, play and share links, price and pay flags,
 * counts and audit status, and lets it travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move all 22 fields in one fixed order that differs from
 * the declaration order, and each must mirror the other. Getters and setters do no checks.
 */
package com.valvivio.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * describe: 短视频列表实体bean
 */
public class ShortVideoListBean implements Parcelable {
    private String anchorLogo;
    private String anchorName;
    private String clipsId;
    private int commentCount;
    private String description;
    /**
     * Written and read as an int in the Parcel, with no unit fixed by this class.
     */
    private int duration;
    private boolean followed;
    private int freeTime;
    private int giftCount;
    private int likeCount;
    private boolean liked;
    private String logoUrl;
    private boolean needPay;
    private String nickname;
    private String playUrl;
    /**
     * Stored as a plain int; nothing here relates it to needPay or freeTime.
     */
    private int price;
    private int shareCount;
    private String shareUrl;
    private String thumb;
    private int permission;
    /**
     * Named with an is prefix; its accessors are isAuthor and setAuthor, so the bean property name
     * is author.
     */
    private boolean isAuthor;
    private int auditStatus;

    /**
     * Leaves every field at its Java default: null strings, zero numbers and false flags.
     */
    public ShortVideoListBean() {
    }


    public String getAnchorLogo() {
        return anchorLogo;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getClipsId() {
        return clipsId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public int getFreeTime() {
        return freeTime;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPermission() {
        return permission;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getThumb() {
        return thumb;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public boolean isFollowed() {
        return followed;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isNeedPay() {
        return needPay;
    }


    public void setAnchorLogo(String anchorLogo) {
        this.anchorLogo = anchorLogo;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuthor(boolean author) {
        isAuthor = author;
    }

    public void setClipsId(String clipsId) {
        this.clipsId = clipsId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clipsId);
        dest.writeString(this.description);
        dest.writeInt(this.duration);
        dest.writeInt(this.likeCount);
        dest.writeString(this.logoUrl);
        // Each boolean goes out as one byte, 1 for true and 0 for false; the same pattern is used
        // for followed, liked and isAuthor.
        dest.writeByte(this.needPay ? (byte) 1 : (byte) 0);
        dest.writeString(this.nickname);
        dest.writeString(this.playUrl);
        dest.writeInt(this.price);
        dest.writeString(this.thumb);
        dest.writeInt(this.permission);
        dest.writeString(this.anchorLogo);
        dest.writeString(this.anchorName);
        dest.writeInt(this.commentCount);
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.freeTime);
        dest.writeInt(this.giftCount);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.shareCount);
        dest.writeString(this.shareUrl);
        dest.writeByte(this.isAuthor ? (byte) 1 : (byte) 0);
        dest.writeInt(this.auditStatus);
    }

    /**
     * Reads values back in exactly the write order: for example duration is the third value
     * written, after two strings, so it must be the third read, as an int.
     */
    protected ShortVideoListBean(Parcel in) {
        this.clipsId = in.readString();
        this.description = in.readString();
        this.duration = in.readInt();
        this.likeCount = in.readInt();
        this.logoUrl = in.readString();
        // Any nonzero byte reads as true, so only a 0 byte gives false.
        this.needPay = in.readByte() != 0;
        this.nickname = in.readString();
        this.playUrl = in.readString();
        this.price = in.readInt();
        this.thumb = in.readString();
        this.permission = in.readInt();
        this.anchorLogo = in.readString();
        this.anchorName = in.readString();
        this.commentCount = in.readInt();
        this.followed = in.readByte() != 0;
        this.freeTime = in.readInt();
        this.giftCount = in.readInt();
        this.liked = in.readByte() != 0;
        this.shareCount = in.readInt();
        this.shareUrl = in.readString();
        this.isAuthor = in.readByte() != 0;
        this.auditStatus = in.readInt();
    }

    /**
     * Android uses this to rebuild an instance from a Parcel by calling the protected constructor,
     * and to create arrays of the given size whose slots start null.
     */
    public static final Creator<ShortVideoListBean> CREATOR = new Creator<ShortVideoListBean>() {
        @Override
        public ShortVideoListBean createFromParcel(Parcel source) {
            return new ShortVideoListBean(source);
        }

        @Override
        public ShortVideoListBean[] newArray(int size) {
            return new ShortVideoListBean[size];
        }
    };
}
