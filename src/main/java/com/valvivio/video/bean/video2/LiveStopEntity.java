/*
 * Holds the figures reported when a live ends (like, comment and watch counts, plus whether it may
 * be saved as paid) in a Serializable holder with no logic.
 */
package com.valvivio.video.bean.video2;

import java.io.Serializable;

public class LiveStopEntity implements Serializable {

    /**
     * Defaults to false until set, and the three counts default to 0.
     */
    private boolean allowSaveAsPay;
    private int likeCount;   //点赞数
    private int commentCount;    //评论数
    private int watchCount;  //历史在线

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public boolean isAllowSaveAsPay() {
        return allowSaveAsPay;
    }

    public void setAllowSaveAsPay(boolean allowSaveAsPay) {
        this.allowSaveAsPay = allowSaveAsPay;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }
}
