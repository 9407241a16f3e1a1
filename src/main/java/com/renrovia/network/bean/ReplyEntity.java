/*
 * Models one reply: ids pid and cid, the text, a publish time, a replyTo string, an author flag
 * and the poster's profile. Gson fills the outer object and reads the nested "userInfo" object
 * into UserInfoBean. Setters on both classes let code build or edit a reply locally.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class ReplyEntity implements Serializable {
    public static final int $stable = 8;

    /**
     * Both pid and cid are ints that read 0 when their keys are missing, so 0 cannot be told apart
     * from a missing id.
     */
    @SerializedName("pid")
    private int pid;

    @SerializedName("content")
    private String content;

    /**
     * A long holding whatever number the server sends; the class does no conversion, so take its
     * unit from the code that reads it.
     */
    @SerializedName("publishTime")
    private long publishTime;

    @SerializedName("replyTo")
    private String replyTo;

    /**
     * Stored as sent; a missing key reads false, the same as an explicit false.
     */
    @SerializedName("author")
    private boolean author;

    @SerializedName("cid")
    private int cid;

    /**
     * Null when "userInfo" is missing; check it before reading the poster's name or logo.
     */
    @SerializedName("userInfo")
    private UserInfoBean userInfo;

    /**
     * Static nested, so Gson can create it without an outer ReplyEntity. It is Serializable
     * because Java serialization of a ReplyEntity writes this object too.
     */
    @StabilityInferred(parameters = 0)
    public static final class UserInfoBean implements Serializable {
        public static final int $stable = 8;

        @SerializedName("birthday")
        private String birthday;

        @SerializedName("logoUrl")
        private String logoUrl;

        @SerializedName("nickname")
        private String nickname;

        @SerializedName("name")
        private String name;

        @SerializedName("gender")
        private String gender;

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

        public final void setBirthday(String birthday) {
            this.birthday = birthday;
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

    public final boolean getAuthor() {
        return this.author;
    }

    public final int getCid() {
        return this.cid;
    }

    public final String getContent() {
        return this.content;
    }

    public final int getPid() {
        return this.pid;
    }

    public final long getPublishTime() {
        return this.publishTime;
    }

    public final String getReplyTo() {
        return this.replyTo;
    }

    public final UserInfoBean getUserInfo() {
        return this.userInfo;
    }

    public final void setAuthor(boolean author) {
        this.author = author;
    }

    public final void setCid(int cid) {
        this.cid = cid;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setPid(int pid) {
        this.pid = pid;
    }

    public final void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public final void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public final void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
