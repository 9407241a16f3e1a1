package com.valvivio.video.mvp.event;

/**
 * Posted when a post's like state or counts change, so every list showing the post updates it (found by tid).
 */
public class LikeEvent {

    public int position;
    public boolean liked;
    public int likes;
    public int replies;
    public int tid;

    public LikeEvent(int position, boolean liked, int likes, int replies, int tid) {
        this.position = position;
        this.liked = liked;
        this.likes = likes;
        this.replies = replies;
        this.tid = tid;
    }
}
