/*
 * Collects the settings chosen before a live broadcast starts in one Serializable object, so they
 * can be passed around together: title, channel_id and token, server IP choice, share URL,
 * audience allow lists, chat target, price, camera, beauty and mirror options, permission list and
 * topic. It has no logic, and each getter returns its field while each setter replaces it. Several
 * String fields start as empty strings and the rest start as null. Booleans start false except
 * liveMirror, and numbers start at 0, so code reading this object must expect those values for
 * anything not yet set.
 */
package com.valvivio.video.bean.video;

import java.io.Serializable;
import java.util.ArrayList;

public class LivePrepareConfig implements Serializable {

    private String liveTitle;
    /**
     * channel_id keeps its underscore in both the field and accessor names, so callers use
     * getChannel_id and setChannel_id.
     */
    private String channel_id;
    private String token;
    private String extra;
    private String bestIP;
    private String liveShareUrl;
    /**
     * From here through payMoney the String fields start as empty strings rather than null, so
     * reading them before a set returns an empty string. The fields above (liveTitle, channel_id,
     * token, extra, bestIP and liveShareUrl) return null instead.
     */
    private String activityId = "";
    private String noticeId = "";
    private String customThumbPath = "";
    /**
     * Each allow list is held as one String, not as a collection, so any splitting into entries
     * happens outside this class.
     */
    private String videoAllowFriendList = "";
    private String videoAllowNameList = "";
    private String chatImUsername = "";
    private String chatUserId = "";
    /**
     * Kept as a String, so no numeric parsing or range check happens here.
     */
    private String payMoney = "";

    /**
     * Primitive flags default to false. isAudioOnly, isShowLocation, isContinueRecord,
     * isUseFrontCamera and isUseBestIP are written through setIsX methods, while isAccompany and
     * isBeautyOn use setAccompany and setBeautyOn.
     */
    private boolean isAudioOnly;
    private boolean isShowLocation;
    private boolean isContinueRecord;
    private boolean isUseFrontCamera;
    private boolean isBeautyOn;
    /**
     * isUseBestIP and bestIP are independent; setting the flag neither fills nor checks bestIP.
     */
    private boolean isUseBestIP;
    private boolean isAccompany;

    /**
     * Null until setPermissionList is called. The setter stores the caller's list and the getter
     * returns that same instance, so edits made on either side change this config.
     */
    private ArrayList<Integer> permissionList;
    private boolean sendMessage;
    private String vid;
    /**
     * shareType, videoLimitType and chatType are plain ints that default to 0, with no range check
     * here.
     */
    private int shareType;
    private String liveUrl;
    private int videoLimitType;

    /**
     * Beauty levels are stored as given with no clamping and default to 0. isBeautyOn is a
     * separate flag and is not checked against them.
     */
    private int beautyRed;
    private int beautySkin;
    private int beautyWhite;

    private int chatType;
    private boolean liveMirror = true;//默认镜像
    /**
     * Held as a long defaulting to 0, while topicTitle stays null until set.
     */
    private long topicId;
    private String topicTitle;

    public String getActivityId() {
        return activityId;
    }

    public int getBeautyRed() {
        return beautyRed;
    }

    public int getBeautySkin() {
        return beautySkin;
    }

    public int getBeautyWhite() {
        return beautyWhite;
    }

    public String getBestIP() {
        return bestIP;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getChatImUsername() {
        return chatImUsername;
    }

    public int getChatType() {
        return chatType;
    }

    public String getChatUserId() {
        return chatUserId;
    }

    public String getCustomThumbPath() {
        return customThumbPath;
    }

    public String getExtra() {
        return extra;
    }

    public String getLiveShareUrl() {
        return liveShareUrl;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public String getPayMoney() {
        return payMoney;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public ArrayList<Integer> getPermissionList() {
        return permissionList;
    }

    public int getShareType() {
        return shareType;
    }

    public String getToken() {
        return token;
    }

    public long getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getVid() {
        return vid;
    }

    public String getVideoAllowFriendList() {
        return videoAllowFriendList;
    }

    public String getVideoAllowNameList() {
        return videoAllowNameList;
    }

    public int getVideoLimitType() {
        return videoLimitType;
    }

    public boolean isAccompany() {
        return isAccompany;
    }

    public boolean isAudioOnly() {
        return isAudioOnly;
    }

    public boolean isBeautyOn() {
        return isBeautyOn;
    }

    public boolean isContinueRecord() {
        return isContinueRecord;
    }

    public boolean isLiveMirror() {
        return liveMirror;
    }

    public boolean isSendMessage() {
        return sendMessage;
    }

    public boolean isShowLocation() {
        return isShowLocation;
    }

    public boolean isUseBestIP() {
        return isUseBestIP;
    }

    public boolean isUseFrontCamera() {
        return isUseFrontCamera;
    }

    public void setAccompany(boolean accompany) {
        isAccompany = accompany;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setBeautyOn(boolean beautyOn) {
        isBeautyOn = beautyOn;
    }

    public void setBeautyRed(int beautyRed) {
        this.beautyRed = beautyRed;
    }

    public void setBeautySkin(int beautySkin) {
        this.beautySkin = beautySkin;
    }

    public void setBeautyWhite(int beautyWhite) {
        this.beautyWhite = beautyWhite;
    }

    public void setBestIP(String bestIP) {
        this.bestIP = bestIP;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setChatImUsername(String chatImUsername) {
        this.chatImUsername = chatImUsername;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setChatUserId(String chatUserId) {
        this.chatUserId = chatUserId;
    }

    public void setCustomThumbPath(String customThumbPath) {
        this.customThumbPath = customThumbPath;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setIsAudioOnly(boolean audioOnly) {
        isAudioOnly = audioOnly;
    }

    public void setIsContinueRecord(boolean continueRecord) {
        isContinueRecord = continueRecord;
    }

    public void setIsShowLocation(boolean showLocation) {
        isShowLocation = showLocation;
    }

    public void setIsUseBestIP(boolean useBestIP) {
        isUseBestIP = useBestIP;
    }

    public void setIsUseFrontCamera(boolean useFrontCamera) {
        isUseFrontCamera = useFrontCamera;
    }


    public void setLiveMirror(boolean liveMirror) {
        this.liveMirror = liveMirror;
    }

    public void setLiveShareUrl(String liveShareUrl) {
        this.liveShareUrl = liveShareUrl;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPermissionList(ArrayList<Integer> permissionList) {
        this.permissionList = permissionList;
    }

    public void setSendMessage(boolean sendMessage) {
        this.sendMessage = sendMessage;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideoAllowFriendList(String videoAllowFriendList) {
        this.videoAllowFriendList = videoAllowFriendList;
    }

    public void setVideoAllowNameList(String videoAllowNameList) {
        this.videoAllowNameList = videoAllowNameList;
    }

    public void setVideoLimitType(int videoLimitType) {
        this.videoLimitType = videoLimitType;
    }
}
