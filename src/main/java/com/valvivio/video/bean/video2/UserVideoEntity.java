/*
 * Describes a user's video record: identity, topic, permission, share and thumbnail URLs,
 * orientation, live state, timing, location, counts, owner names, status and mode. It can turn
 * itself into a VideoEntity2 through getVideoEntity2. That conversion copies most fields under
 * different names and turns the living boolean into 1 or 0. It leaves duration and status behind,
 * so a caller who needs those two must read them from this object. Otherwise the getters and
 * setters only read and replace fields.
 */
package com.valvivio.video.bean.video2;

import java.io.Serializable;

public class UserVideoEntity implements Serializable {
    private String vid;
    private String title;
    /**
     * An int here, although LivePrepareConfig stores topicId as a long.
     */
    private int topicId;
    private int permission;
    private String thumbUrl;
    private String shareUrl;
    private String shareThumbUrl;
    /**
     * Kept as an int and handed to VideoEntity2 unchanged; no meaning is attached to its values
     * here.
     */
    private int horizontal;
    private boolean living;
    private int duration;
    /**
     * Start and stop times stay Strings with no parsing, and the conversion maps them to
     * setLiveStartTime and setLiveStopTime.
     */
    private String startTime;
    private String stopTime;
    private String location;
    private int watchCount;
    /**
     * watchingCount is kept apart from watchCount, and the two are copied into VideoEntity2
     * separately.
     */
    private int watchingCount;
    private int likeCount;
    private int commentCount;
    private String name;
    private String nickName;
    /**
     * status and mode are plain ints; getVideoEntity2 copies mode but not status.
     */
    private int status;
    private int mode;

    public int getCommentCount() {
        return commentCount;
    }

    public int getDuration() {
        return duration;
    }

    public int getHorizontal() {
        return horizontal;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getLocation() {
        return location;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPermission() {
        return permission;
    }

    public String getShareThumbUrl() {
        return shareThumbUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getVid() {
        return vid;
    }

    /**
     * Builds a new VideoEntity2 on every call from the current field values, so later setter calls
     * on this object do not change an item already returned.
     */
    public VideoEntity2 getVideoEntity2() {
        VideoEntity2 item = new VideoEntity2();
        item.setVid(vid);
        item.setPermission(permission);
        item.setMode(mode);
        // VideoEntity2 takes living as an int: true becomes 1 and false becomes 0.
        item.setLiving(living ? 1 : 0);
        item.setLiveStartTime(startTime);
        item.setLiveStopTime(stopTime);
        item.setTitle(title);
        item.setTopicId(topicId);
        item.setHorizontal(horizontal);
        item.setWatchCount(watchCount);
        item.setLikeCount(likeCount);
        item.setCommentCount(commentCount);
        item.setWatchingCount(watchingCount);
        item.setLocation(location);
        // Field names differ between the two types: thumbUrl goes to setThumb and nickName goes to
        // setNickname.
        item.setThumb(thumbUrl);
        item.setName(name);
        item.setNickname(nickName);
        item.setShareUrl(shareUrl);
        item.setShareThumbUrl(shareThumbUrl);
        return item;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public int getWatchingCount() {
        return watchingCount;
    }

    public boolean isLiving() {
        return living;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHorizontal(int horizontal) {
        this.horizontal = horizontal;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setShareThumbUrl(String shareThumbUrl) {
        this.shareThumbUrl = shareThumbUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public void setWatchingCount(int watchingCount) {
        this.watchingCount = watchingCount;
    }
}
