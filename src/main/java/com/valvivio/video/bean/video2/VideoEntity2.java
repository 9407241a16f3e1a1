/*
 * Serializable holder for one stream or recording's data: identity, titles, owner names, play and
 * share URLs, counters, start and stop times, server addresses, and nested gift, activity, mic and
 * fan-group objects. Apart from plain getters and setters, the class only offers toString, which
 * prints every instance field, and the inner FansJoinMsg type. The int constants sit beside int
 * fields of matching name, but no method here compares a field with them or limits what a setter
 * accepts. imUser has two accessor pairs that share one field.
 */
package com.valvivio.video.bean.video2;

import com.valvivio.video.bean.HourRank;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.PopularRedPackEntity;
import com.valvivio.video.bean.video.LiveActivityEntity;
import com.renrovia.network.bean.LuckyGiftPoolEntity;
import com.valvivio.video.bean.video.NobleExpireInformEntity;
import com.renrovia.network.bean.SuperLotteryEntity;

import java.io.Serializable;
import java.util.List;

public class VideoEntity2 implements Serializable {
    /**
     * Values overlap across groups: 0 is both IS_RECORDING and MODE_VIDEO, and 1 is IS_LIVING,
     * IS_HORIZONTAL and MODE_AUDIO. A bare number only has meaning next to the field it came from.
     */
    public static final int IS_RECORDING = 0;
    public static final int IS_LIVING = 1;
    public static final int IS_HORIZONTAL = 1;
    public static final int STATUS_GENERATING = 2;
    /**
     * The mode constants skip 2 and 3; setMode stores any int, so a value outside 0, 1 and 4
     * passes through unchanged.
     */
    public static final int MODE_VIDEO = 0;
    public static final int MODE_AUDIO = 1;
    public static final int MODE_LETV_VIDEO = 4;

    private String vid;
    private String title;
    private int permission;
    /**
     * Long id; 0 when never set, since no constructor assigns it.
     */
    private long topicId;
    private String location;
    private String thumb;
    private String name;
    private String nickname;
    private String logourl;
    /**
     * Read together with the MODE_ constants; an unset instance has mode 0, which equals
     * MODE_VIDEO.
     */
    private int mode;
    private String playUrl;
    /**
     * Int rather than boolean; an unset instance reads 0, the IS_RECORDING value, so an unset
     * field and a recording read the same.
     */
    private int living;
    /**
     * watchCount and watchingCount are separate counters with separate setters; nothing here keeps
     * one in step with the other.
     */
    private int watchCount;
    private int likeCount;
    private int commentCount;
    private int watchingCount;
    /**
     * Int id, unlike the String vid; 0 when unset.
     */
    private int watchId;
    /**
     * The text times and the long TimeSpan fields are set independently, so a caller that updates
     * one form must also update the other to keep them consistent.
     */
    private String liveStartTime;
    private String liveStopTime;
    /**
     * Long counterparts of the text times; 0 when unset, so 0 cannot be told apart from a missing
     * value.
     */
    private long liveStartTimeSpan;
    private long liveStopTimeSpan;
    private String shareUrl;
    private String shareThumbUrl;
    private String hcsIp;
    private String hcsPort;
    /**
     * Nested objects stay null until set; callers must check before dereferencing them.
     */
    private LuckyGiftPoolEntity luckPoolInfo;
    private SuperLotteryEntity superExplosionInfo;

    private boolean allowMic;
    private NobleExpireInformEntity nobleExpireInform;
    /**
     * Two independent activity lists; either may be null while the other is set.
     */
    private List<LiveActivityEntity> liveActivity;
    private List<LiveActivityEntity> liveActivityBottom;
    /**
     * The field keeps the is prefix, while its accessors are isRobotVideo() and setRobotVideo().
     */
    private boolean isRobotVideo;
    private long sentTimeLength;
    private String topicTitle;
    /**
     * Backed by two accessor pairs, getImUser/setImUser and getImuser/setImuser; a write through
     * either is seen by both getters.
     */
    private String imUser;
    private String extra;
    /**
     * follow and vip are plain booleans, false on an unset instance.
     */
    private boolean follow;
    private boolean vip;
    /**
     * Null until set; getMicConnectUser returns the stored reference, not a copy.
     */
    private LiveMicEntity micConnectUser;
    private FansJoinMsg fansGroupJoinMsg;

    private boolean allowSaveAsPay;
    private int horizontal; // 是否横屏模式1为横屏，其余竖屏
    /**
     * like and dislike are separate from likeCount; no method derives one from another.
     */
    private int like;
    private int dislike;
    /**
     * The three snake_case fields keep snake_case accessor names, e.g. getChat_server_ip.
     */
    private String anchor_mall;
    /**
     * The chat server address is split into ip and port strings, both held as text with no
     * parsing.
     */
    private String chat_server_ip;
    private String chat_server_port;
    /**
     * Public field with no getter or setter, accessed directly; it is still printed by toString.
     */
    public PopularRedPackEntity popularRedPackModel;
    /**
     * Its type is the nested WishInfo of ChatMessageEntity, shared with that class rather than
     * declared here.
     */
    private ChatMessageEntity.WishInfo wishInfo;
    private String hourRankUrl;
    /**
     * hourRankUrl and hourRank are separate fields; setting one does not fill the other.
     */
    private HourRank hourRank;

    /**
     * Each accessor below reads or writes a single field with no checks, copies or side effects;
     * setters accept null and out-of-range values alike.
     */
    public String getAnchor_mall() {
        return anchor_mall;
    }

    public String getChat_server_ip() {
        return chat_server_ip;
    }

    public String getChat_server_port() {
        return chat_server_port;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getDislike() {
        return dislike;
    }

    public String getExtra() {
        return extra;
    }

    public FansJoinMsg getFansGroupJoinMsg() {
        return fansGroupJoinMsg;
    }

    public String getHcsIp() {
        return hcsIp;
    }

    public String getHcsPort() {
        return hcsPort;
    }

    public int getHorizontal() {
        return horizontal;
    }

    public HourRank getHourRank() {
        return hourRank;
    }

    public String getHourRankUrl() {
        return hourRankUrl;
    }

    public String getImUser() {
        return imUser;
    }

    /**
     * Second name for getImUser; both return the same field.
     */
    public String getImuser() {
        return imUser;
    }

    public int getLike() {
        return like;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object; null when
     * never set.
     */
    public List<LiveActivityEntity> getLiveActivity() {
        return liveActivity;
    }

    /**
     * Same reference rule as getLiveActivity; the two lists are independent fields.
     */
    public List<LiveActivityEntity> getLiveActivityBottom() {
        return liveActivityBottom;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public long getLiveStartTimeSpan() {
        return liveStartTimeSpan;
    }

    public String getLiveStopTime() {
        return liveStopTime;
    }

    public long getLiveStopTimeSpan() {
        return liveStopTimeSpan;
    }

    public int getLiving() {
        return living;
    }

    public String getLocation() {
        return location;
    }

    public String getLogourl() {
        return logourl;
    }

    public LuckyGiftPoolEntity getLuckPoolInfo() {
        return luckPoolInfo;
    }

    public LiveMicEntity getMicConnectUser() {
        return micConnectUser;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public NobleExpireInformEntity getNobleExpireInform() {
        return nobleExpireInform;
    }

    public int getPermission() {
        return permission;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public long getSentTimeLength() {
        return sentTimeLength;
    }

    public String getShareThumbUrl() {
        return shareThumbUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public SuperLotteryEntity getSuperExplosionInfo() {
        return superExplosionInfo;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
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

    public int getWatchCount() {
        return watchCount;
    }

    public int getWatchId() {
        return watchId;
    }

    public int getWatchingCount() {
        return watchingCount;
    }

    public ChatMessageEntity.WishInfo getWishInfo() {
        return wishInfo;
    }

    public boolean isAllowMic() {
        return allowMic;
    }

    public boolean isAllowSaveAsPay() {
        return allowSaveAsPay;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isRobotVideo() {
        return isRobotVideo;
    }

    public boolean isVip() {
        return vip;
    }

    public void setAllowMic(boolean allowMic) {
        this.allowMic = allowMic;
    }

    public void setAllowSaveAsPay(boolean allowSaveAsPay) {
        this.allowSaveAsPay = allowSaveAsPay;
    }

    public void setAnchor_mall(String anchor_mall) {
        this.anchor_mall = anchor_mall;
    }

    public void setChat_server_ip(String chat_server_ip) {
        this.chat_server_ip = chat_server_ip;
    }

    public void setChat_server_port(String chat_server_port) {
        this.chat_server_port = chat_server_port;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDislike(int dislike) {
        this.dislike = dislike;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * The argument must come from some VideoEntity2 instance because FansJoinMsg is an inner
     * class; it need not be this one.
     */
    public void setFansGroupJoinMsg(FansJoinMsg fansGroupJoinMsg) {
        this.fansGroupJoinMsg = fansGroupJoinMsg;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setHcsIp(String hcsIp) {
        this.hcsIp = hcsIp;
    }

    public void setHcsPort(String hcsPort) {
        this.hcsPort = hcsPort;
    }

    public void setHorizontal(int horizontal) {
        this.horizontal = horizontal;
    }

    public void setHourRank(HourRank hourRank) {
        this.hourRank = hourRank;
    }

    public void setHourRankUrl(String hourRankUrl) {
        this.hourRankUrl = hourRankUrl;
    }

    public void setImUser(String imUser) {
        this.imUser = imUser;
    }

    /**
     * Same effect as setImUser; whichever runs last sets the value.
     */
    public void setImuser(String imUser) {
        this.imUser = imUser;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Stores the caller's list reference, so later edits by the caller show up in this object.
     */
    public void setLiveActivity(List<LiveActivityEntity> liveActivity) {
        this.liveActivity = liveActivity;
    }

    public void setLiveActivityBottom(List<LiveActivityEntity> liveActivityBottom) {
        this.liveActivityBottom = liveActivityBottom;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public void setLiveStartTimeSpan(long liveStartTimeSpan) {
        this.liveStartTimeSpan = liveStartTimeSpan;
    }

    public void setLiveStopTime(String liveStopTime) {
        this.liveStopTime = liveStopTime;
    }

    public void setLiveStopTimeSpan(long liveStopTimeSpan) {
        this.liveStopTimeSpan = liveStopTimeSpan;
    }

    /**
     * Accepts any int; nothing limits it to IS_RECORDING or IS_LIVING.
     */
    public void setLiving(int living) {
        this.living = living;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public void setLuckPoolInfo(LuckyGiftPoolEntity luckPoolInfo) {
        this.luckPoolInfo = luckPoolInfo;
    }

    public void setMicConnectUser(LiveMicEntity micConnectUser) {
        this.micConnectUser = micConnectUser;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNobleExpireInform(NobleExpireInformEntity nobleExpireInform) {
        this.nobleExpireInform = nobleExpireInform;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setRobotVideo(boolean robotVideo) {
        isRobotVideo = robotVideo;
    }

    public void setSentTimeLength(long sentTimeLength) {
        this.sentTimeLength = sentTimeLength;
    }

    public void setShareThumbUrl(String shareThumbUrl) {
        this.shareThumbUrl = shareThumbUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSuperExplosionInfo(SuperLotteryEntity superExplosionInfo) {
        this.superExplosionInfo = superExplosionInfo;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public void setWatchId(int watchId) {
        this.watchId = watchId;
    }

    public void setWatchingCount(int watchingCount) {
        this.watchingCount = watchingCount;
    }

    public void setWishInfo(ChatMessageEntity.WishInfo wishInfo) {
        this.wishInfo = wishInfo;
    }

    /**
     * Prints every instance field in declaration order but not the static constants. Nested
     * objects and lists print through their own toString, and null references appear as null
     * instead of throwing. A new field needs a line added here to show up in the output.
     */
    @Override
    public String toString() {
        return "VideoEntity2{" +
                "vid='" + vid + '\'' +
                ", title='" + title + '\'' +
                ", permission=" + permission +
                ", topicId=" + topicId +
                ", location='" + location + '\'' +
                ", thumb='" + thumb + '\'' +
                ", name='" + name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", logourl='" + logourl + '\'' +
                ", mode=" + mode +
                ", playUrl='" + playUrl + '\'' +
                ", living=" + living +
                ", watchCount=" + watchCount +
                ", likeCount=" + likeCount +
                ", commentCount=" + commentCount +
                ", watchingCount=" + watchingCount +
                ", watchId=" + watchId +
                ", liveStartTime='" + liveStartTime + '\'' +
                ", liveStopTime='" + liveStopTime + '\'' +
                ", liveStartTimeSpan=" + liveStartTimeSpan +
                ", liveStopTimeSpan=" + liveStopTimeSpan +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareThumbUrl='" + shareThumbUrl + '\'' +
                ", hcsIp='" + hcsIp + '\'' +
                ", hcsPort='" + hcsPort + '\'' +
                ", luckPoolInfo=" + luckPoolInfo +
                ", superExplosionInfo=" + superExplosionInfo +
                ", allowMic=" + allowMic +
                ", nobleExpireInform=" + nobleExpireInform +
                ", liveActivity=" + liveActivity +
                ", liveActivityBottom=" + liveActivityBottom +
                ", isRobotVideo=" + isRobotVideo +
                ", sentTimeLength=" + sentTimeLength +
                ", topicTitle='" + topicTitle + '\'' +
                ", imUser='" + imUser + '\'' +
                ", extra='" + extra + '\'' +
                ", follow=" + follow +
                ", vip=" + vip +
                ", micConnectUser=" + micConnectUser +
                ", fansGroupJoinMsg=" + fansGroupJoinMsg +
                ", allowSaveAsPay=" + allowSaveAsPay +
                ", horizontal=" + horizontal +
                ", like=" + like +
                ", dislike=" + dislike +
                ", anchor_mall='" + anchor_mall + '\'' +
                ", chat_server_ip='" + chat_server_ip + '\'' +
                ", chat_server_port='" + chat_server_port + '\'' +
                ", popularRedPackModel=" + popularRedPackModel +
                ", wishInfo=" + wishInfo +
                ", hourRankUrl=" + hourRankUrl +
                ", hourRank=" + hourRank +
                '}';
    }

    /**
     * Non-static inner class: an instance can only be made from an enclosing VideoEntity2
     * (outer.new FansJoinMsg()) and keeps a hidden reference to it. Java serialization writes that
     * outer object along with it.
     */
    public class FansJoinMsg implements Serializable {

        /**
         * fid and taskExpireAt are longs, and level and type are ints; all default to 0, and no
         * setter checks its input.
         */
        private long fid;
        private String groupName;
        private long taskExpireAt;
        private int level;
        private int type;

        public long getFid() {
            return fid;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getLevel() {
            return level;
        }

        public long getTaskExpireAt() {
            return taskExpireAt;
        }

        public int getType() {
            return type;
        }

        public void setFid(long fid) {
            this.fid = fid;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setTaskExpireAt(long taskExpireAt) {
            this.taskExpireAt = taskExpireAt;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Prints only its own five fields, not the enclosing VideoEntity2, so it adds no recursion
         * to the outer toString.
         */
        @Override
        public String toString() {
            return "FansJoinMsg{" +
                    "fid=" + fid +
                    ", groupName='" + groupName + '\'' +
                    ", taskExpireAt=" + taskExpireAt +
                    ", level=" + level +
                    ", type=" + type +
                    '}';
        }
    }
}
