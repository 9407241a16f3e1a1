package com.valvivio.video.mvp.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 * The answer to a reply on a post: the post's reply count after it.
 */
public class TrendReply {
    private int replies;

    public int getReplies() {
        return replies;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }
}
