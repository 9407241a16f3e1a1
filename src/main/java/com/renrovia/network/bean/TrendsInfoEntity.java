/*
 * Holds one post mapped by Gson from JSON: text content, an image list, an optional video with its
 * thumbnail, like and reply counters, a comment list and a nested author record. Getters and
 * setters read and replace fields with no checks, apart from minusReplies, which lowers the reply
 * counter but never below zero. Lists and the nested UserInfoBean are kept by reference, so
 * changes a caller makes through them show up in this object.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class TrendsInfoEntity implements Serializable {
    public static final int $stable = 8;
    @SerializedName("commentList")
    private List<ReplyEntity> commentList;
    @SerializedName("content")
    private String content;
    @SerializedName("devlopStatus")
    private int devlopStatus;
    @SerializedName("images")
    private List<String> images;
    @SerializedName("liked")
    private boolean isLiked;
    @SerializedName("likes")
    private int likes;
    @SerializedName("publishTime")
    private long publishTime;
    @SerializedName("replies")
    private int replies;
    @SerializedName("shareUrl")
    private String shareUrl;
    @SerializedName("tid")
    private int tid;
    @SerializedName("userInfo")
    private UserInfoBean userInfo;
    @SerializedName("video")
    private String video;
    @SerializedName("videoThumbnailPath")
    private String videoThumbnailPath;

    /**
     * UserInfoBean is a static nested class, so its instances need no enclosing TrendsInfoEntity
     * and can be built on their own when the userInfo object is parsed.
     */
    @StabilityInferred(parameters = 0)
    public static final class UserInfoBean implements Serializable {
        public static final int $stable = 8;
        @SerializedName("birthday")
        private String birthday;
        @SerializedName("gender")
        private String gender;
        @SerializedName("followed")
        private boolean isFollowed;
        @SerializedName("logoUrl")
        private String logoUrl;
        @SerializedName("name")
        private String name;
        @SerializedName("nickname")
        private String nickname;

        public final String getBirthday() {
            return this.birthday;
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

        public final boolean isFollowed() {
            return this.isFollowed;
        }

        public final void setBirthday(String birthday) {
            this.birthday = birthday;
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
    }

    public final List<ReplyEntity> getCommentList() {
        return this.commentList;
    }

    public final String getContent() {
        return this.content;
    }

    public final int getDevlopStatus() {
        return this.devlopStatus;
    }

    public final List<String> getImages() {
        return this.images;
    }

    public final int getLikes() {
        return this.likes;
    }

    public final long getPublishTime() {
        return this.publishTime;
    }

    public final int getReplies() {
        return this.replies;
    }

    public final String getShareUrl() {
        return this.shareUrl;
    }

    public final int getTid() {
        return this.tid;
    }

    public final UserInfoBean getUserInfo() {
        return this.userInfo;
    }

    public final String getVideo() {
        return this.video;
    }

    public final String getVideoThumbnailPath() {
        return this.videoThumbnailPath;
    }

    public final boolean isLiked() {
        return this.isLiked;
    }

    /**
     * Lowers replies by one only while it is positive: 3 becomes 2, 1 becomes 0, and a further
     * call on 0 leaves it at 0, so repeated calls cannot drive the count negative.
     */
    public final void minusReplies() {
        int replies = this.replies;
        if (replies > 0) {
            this.replies = replies - 1;
        }
    }

    public final void setCommentList(List<ReplyEntity> commentList) {
        this.commentList = commentList;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setDevlopStatus(int devlopStatus) {
        this.devlopStatus = devlopStatus;
    }

    public final void setImages(List<String> images) {
        this.images = images;
    }

    public final void setLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public final void setLikes(int likes) {
        this.likes = likes;
    }

    public final void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public final void setReplies(int replies) {
        this.replies = replies;
    }

    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public final void setTid(int tid) {
        this.tid = tid;
    }

    public final void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public final void setVideo(String video) {
        this.video = video;
    }

    public final void setVideoThumbnailPath(String videoThumbnailPath) {
        this.videoThumbnailPath = videoThumbnailPath;
    }
}
