/*
 * A serializable row for the user lists, with two flags the server sends as integers.
 */
package com.brivatix.video.bean.user;

import java.io.Serializable;

/**
 * One row of the friends, new friends and followers lists.
 */
public class UserEntity implements Serializable {

    private String name;
    private String nickname;
    private String logourl;
    private String gender;
    private String signature;
    private String content;
    private int certification;
    /**
     * Kept as the raw integer; isFollowed turns it into a flag.
     */
    private int followed;
    private boolean faned;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCertification() {
        return certification;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public boolean isFollowed() {
        // Only 1 counts as followed, so 0, 2 or any other value gives false.
        return followed == 1;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public boolean isFaned() {
        return faned;
    }

    public void setFaned(boolean faned) {
        this.faned = faned;
    }

    /**
     * 1 means this user follows the current user.
     */
    public void setFaned(int faned) {
        // Integer form from the server: only 1 sets true, so 0 or 2 give false. The boolean
        // overload above sets the flag directly.
        this.faned = faned == 1;
    }
}
