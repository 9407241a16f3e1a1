/*
 * Holds one reply under a video comment: its id, author's nickname and picture, text, and like
 * state and count. Only liked and likeCount have setters, so a screen can flip the like and change
 * the count on this object without fetching new data.
 */
package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class VideoCommentChildBean {

    private int commentId;

    public int getCommentId() {
        return commentId;
    }

    private String nickname;

    public String getNickname() {
        return nickname;
    }

    private String logourl;
    private String content;

    public String getLogourl() {
        return logourl;
    }

    public String getContent() {
        return content;
    }

    public boolean isLiked() {
        return liked;
    }

    private boolean liked;
    private int likeCount;

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
}

