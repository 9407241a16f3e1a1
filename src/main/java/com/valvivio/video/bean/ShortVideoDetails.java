/*
 * Holds the detail figures of one short video: its author's name and picture, comment, gift, share
 * and like counts, the pay and free-time values, and whether the viewer follows the author or
 * liked the video. Every field has a getter and a setter, so a caller can overwrite any value in
 * place after the object is filled.
 */
package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class ShortVideoDetails {

    private String anchorLogo;
    private String anchorName;
    /**
     * barley and ecoin are kept as text, so a caller that needs a number must parse them.
     */
    private String barley;
    /**
     * commentCount, giftCount and shareCount are ints, so they can be raised or lowered directly
     * through their setters, and they read 0 when never filled.
     */
    private int commentCount;
    private String ecoin;
    private int freeTime;
    private int giftCount;
    /**
     * The boolean fields keep an is prefix while their accessors are isFollowed/setFollowed,
     * isLiked/setLiked and isNeedPay/setNeedPay, so field names and accessor names differ.
     */
    private boolean isFollowed;
    private boolean isLiked;
    private boolean isNeedPay;
    /**
     * likeCount is a String, unlike the integer counts, so changing it by one means parsing it,
     * changing it and writing the text back.
     */
    private String likeCount;
    private int shareCount;
    private String shareUrl;

    public String getAnchorLogo() {
        return anchorLogo;
    }

    public void setAnchorLogo(String anchorLogo) {
        this.anchorLogo = anchorLogo;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getBarley() {
        return barley;
    }

    public void setBarley(String barley) {
        this.barley = barley;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getEcoin() {
        return ecoin;
    }

    public void setEcoin(String ecoin) {
        this.ecoin = ecoin;
    }

    public int getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public boolean isNeedPay() {
        return isNeedPay;
    }

    public void setNeedPay(boolean isNeedPay) {
        this.isNeedPay = isNeedPay;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
