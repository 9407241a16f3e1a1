/*
 * Holds one top-level video comment with the same author, text and like fields as
 * VideoCommentChildBean, plus replyCount, the number of replies under it. As in the reply bean,
 * only liked and likeCount can be changed after filling, so a like toggle updates the stored
 * values in place.
 */
package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class VideoCommentParentBean {

    private int commentId;
    private String nickname;
    private int replyCount;

    public int getCommentId() {
        return commentId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getReplyCount() {
        return replyCount;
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
