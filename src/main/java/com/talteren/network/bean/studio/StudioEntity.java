/*
 * Holds one live room's data as Gson fills it from JSON, each field bound to the key named in its
 * @SerializedName. It is Serializable, so a whole room can be passed between components as one
 * object. Most fields are read-only through getters. Only follow, fansGroupChannel, showSeat,
 * popularRedPackModel and redPackList have setters, so local changes after the server response
 * stay limited to those. A key missing from the JSON leaves its field at the Java default: null
 * for objects and lists, 0 for numbers, false for booleans.
 */
package com.talteren.network.bean.studio;

import androidx.compose.runtime.internal.StabilityInferred;

import com.talteren.network.bean.HourRank;
import com.renrovia.network.bean.LuckyGiftPoolEntity;
import com.renrovia.network.bean.NobleExpireInformEntity;
import com.renrovia.network.bean.SuperLotteryEntity;
import com.google.gson.annotations.SerializedName;
import com.lorvedor.evlivemodule.bean.PaymentEntity;

import java.io.Serializable;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class StudioEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("allowMic")
    private boolean allowMic;
    @SerializedName("allowSaveAsPay")
    private boolean allowSaveAsPay;
    @SerializedName("anchor_mall")
    private String anchorMall;
    /**
     * Both the chat server port and hcsPort are kept as strings, so callers must parse them before
     * opening a socket, and a missing key leaves null rather than 0.
     */
    @SerializedName("chat_server_ip")
    private String chatServerIp;
    @SerializedName("chat_server_port")
    private String chatServerPort;
    @SerializedName("commentCount")
    private int commentCount;
    @SerializedName("dislike")
    private int dislike;
    @SerializedName("extra")
    private String extra;
    @SerializedName("fansGroupChannel")
    private boolean fansGroupChannel;
    @SerializedName("fansGroupJoinMsg")
    private FansJoinMsg fansGroupJoinMsg;
    @SerializedName("follow")
    private boolean follow;
    @SerializedName("hcsIp")
    private String hcsIp;
    @SerializedName("hcsPort")
    private String hcsPort;
    /**
     * An int rather than a boolean, so code that reads it must compare against the server's
     * numeric values instead of treating it as a flag.
     */
    @SerializedName("horizontal")
    private int horizontal;
    @SerializedName("hourRank")
    private HourRank hourRank;
    @SerializedName("imUser")
    private String imUser;
    @SerializedName("like")
    private int like;
    @SerializedName("likeCount")
    private int likeCount;
    /**
     * Also an int, so any check of whether the room is live compares numbers.
     */
    @SerializedName("living")
    private int living;
    @SerializedName("location")
    private String location;
    @SerializedName("logourl")
    private String logourl;
    @SerializedName("luckPoolInfo")
    private LuckyGiftPoolEntity luckPoolInfo;
    /**
     * Final and set only in the constructor. Gson calls the no-argument constructor first, so "0"
     * remains whenever the JSON has no "permission" key.
     */
    @SerializedName("permission")
    private final String permission;
    @SerializedName("playUrl")
    private String playUrl;
    @SerializedName("popularRedPackModel")
    private RedEnvelop popularRedPackModel;
    @SerializedName("sentTimeLength")
    private long sentTimeLength;
    @SerializedName("shareQRCodeUrl")
    private String shareQRCodeUrl;
    @SerializedName("shareThumbUrl")
    private String shareThumbUrl;
    @SerializedName("shareUrl")
    private String shareUrl;
    @SerializedName("showSeat")
    private boolean showSeat;
    @SerializedName("superExplosionInfo")
    private SuperLotteryEntity superExplosionInfo;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("watchCount")
    private int watchCount;
    @SerializedName("watchingCount")
    private int watchingCount;
    @SerializedName("wishInfo")
    private WishInfo wishInfo;
    /**
     * The field and its getter share the name isRobotVideo, and the JSON key is "isRobotVideo"
     * rather than "robotVideo".
     */
    @SerializedName("isRobotVideo")
    private boolean isRobotVideo;

    /**
     * A missing "permission" key in a response reads back as "0", not null.
     */
    public StudioEntity() {
        permission = "0";
    }

    public final boolean getAllowMic() {
        return allowMic;
    }

    public final boolean getAllowSaveAsPay() {
        return allowSaveAsPay;
    }

    public final String getAnchorMall() {
        return anchorMall;
    }

    public final String getChatServerIp() {
        return chatServerIp;
    }

    public final String getChatServerPort() {
        return chatServerPort;
    }

    public final int getCommentCount() {
        return commentCount;
    }

    public final int getDislike() {
        return dislike;
    }

    public final String getExtra() {
        return extra;
    }

    public final boolean getFansGroupChannel() {
        return fansGroupChannel;
    }

    public final FansJoinMsg getFansGroupJoinMsg() {
        return fansGroupJoinMsg;
    }

    public final boolean getFollow() {
        return follow;
    }

    public final String getHcsIp() {
        return hcsIp;
    }

    public final String getHcsPort() {
        return hcsPort;
    }

    public final int getHorizontal() {
        return horizontal;
    }

    public final HourRank getHourRank() {
        return hourRank;
    }

    public final String getImUser() {
        return imUser;
    }

    public final int getLike() {
        return like;
    }

    public final int getLikeCount() {
        return likeCount;
    }

    public final int getLiving() {
        return living;
    }

    public final String getLocation() {
        return location;
    }

    public final String getLogourl() {
        return logourl;
    }

    public final LuckyGiftPoolEntity getLuckPoolInfo() {
        return luckPoolInfo;
    }

    public final String getPermission() {
        return permission;
    }

    public final String getPlayUrl() {
        return playUrl;
    }

    public final RedEnvelop getPopularRedPackModel() {
        return popularRedPackModel;
    }

    public final long getSentTimeLength() {
        return sentTimeLength;
    }

    public final String getShareQRCodeUrl() {
        return shareQRCodeUrl;
    }

    public final String getShareThumbUrl() {
        return shareThumbUrl;
    }

    public final String getShareUrl() {
        return shareUrl;
    }

    public final boolean getShowSeat() {
        return showSeat;
    }

    public final SuperLotteryEntity getSuperExplosionInfo() {
        return superExplosionInfo;
    }

    public final String getThumb() {
        return thumb;
    }

    public final int getWatchCount() {
        return watchCount;
    }

    public final int getWatchingCount() {
        return watchingCount;
    }

    public final WishInfo getWishInfo() {
        return wishInfo;
    }

    public final boolean isRobotVideo() {
        return isRobotVideo;
    }

    /**
     * Getter/field pairs further down are placed next to each other rather than with the first
     * field block. Declaration order in Java has no effect on Gson mapping or access.
     */
    @SerializedName("vid")
    private String vid;

    public final String getVid() {
        return vid;
    }

    @SerializedName("title")
    private String title;

    public final String getTitle() {
        return title;
    }

    @SerializedName("topicId")
    private long topicId;

    public final long getTopicId() {
        return topicId;
    }

    @SerializedName("topicTitle")
    private String topicTitle;

    public final String getTopicTitle() {
        return topicTitle;
    }

    @SerializedName("name")
    private String name;

    public final String getName() {
        return name;
    }

    @SerializedName("nickname")
    private String nickname;

    public final String getNickname() {
        return nickname;
    }

    @SerializedName("vip")
    private boolean vip;

    public final boolean getVip() {
        return vip;
    }

    /**
     * Lets the client flip the fans-group state locally after an action without fetching the room
     * again.
     */
    public final void setFansGroupChannel(boolean fansGroupChannel) {
        this.fansGroupChannel = fansGroupChannel;
    }

    /**
     * Updated locally after a follow or unfollow so the room object matches the UI without a new
     * request.
     */
    public final void setFollow(boolean follow) {
        this.follow = follow;
    }

    /**
     * Replaces the whole red-envelope object and accepts null, so readers of
     * getPopularRedPackModel must handle a cleared value.
     */
    public final void setPopularRedPackModel(RedEnvelop popularRedPackModel) {
        this.popularRedPackModel = popularRedPackModel;
    }

    public final void setShowSeat(boolean showSeat) {
        this.showSeat = showSeat;
    }

    @SerializedName("watchId")
    private int watchId;
    /**
     * Start and stop times come in two forms: strings under liveStartTime and liveStopTime, and
     * longs under the "...TimeSpan" keys. The two are filled independently from the JSON and
     * nothing here keeps them consistent.
     */
    @SerializedName("liveStopTime")
    private String liveStopTime;
    @SerializedName("liveStartTime")
    private String liveStartTime;
    @SerializedName("liveStopTimeSpan")
    private long liveStopTimeSpan;

    public final String getLiveStartTime() {
        return liveStartTime;
    }

    public final String getLiveStopTime() {
        return liveStopTime;
    }

    public final long getLiveStopTimeSpan() {
        return liveStopTimeSpan;
    }

    @SerializedName("liveStartTimeSpan")
    private long liveStartTimeSpan;


    @SerializedName("micConnectUser")
    private LiveMicEntity micConnectUser;

    /**
     * A paid room's price and the viewer's balance, present while this viewer has not paid.
     */
    @SerializedName("payInfo")
    private PaymentEntity payInfo;

    public final PaymentEntity getPayInfo() {
        return payInfo;
    }

    public final LiveMicEntity getMicConnectUser() {
        return micConnectUser;
    }

    @SerializedName("liveActivity")
    private List<LiveActivityEntity> liveActivity;

    @SerializedName("liveActivityBottom")
    private List<LiveActivityEntity> liveActivityBottom;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object. It
     * is null when the key is absent.
     */
    public final List<LiveActivityEntity> getLiveActivity() {
        return liveActivity;
    }

    public final List<LiveActivityEntity> getLiveActivityBottom() {
        return liveActivityBottom;
    }

    public final int getWatchId() {
        return watchId;
    }

    public final long getLiveStartTimeSpan() {
        return liveStartTimeSpan;
    }

    @SerializedName("redPackList")
    private List<RedEnvelop> redPackList;

    public final List<RedEnvelop> getRedPackList() {
        return redPackList;
    }

    /**
     * Declared before its field. This getter reads the value Gson stored under the "mode" key.
     */
    public final int getMode() {
        return mode;
    }

    @SerializedName("mode")
    private int mode;

    @SerializedName("nobleExpireInform")
    private NobleExpireInformEntity nobleExpireInform;

    public final NobleExpireInformEntity getNobleExpireInform() {
        return nobleExpireInform;
    }

    /**
     * Replaces the list reference, so lists handed out earlier by getRedPackList no longer reflect
     * this room's state.
     */
    public final void setRedPackList(List<RedEnvelop> redPackList) {
        this.redPackList = redPackList;
    }
}
