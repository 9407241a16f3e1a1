package com.valvivio.video.bean;

/**
 * The "show more replies" row under a comment: where the next page of child comments starts, how many are
 * still hidden and the parent comment's id.
 */
public class LoadMoreBean {

    public int start;
    public int count;
    public int id;

    public LoadMoreBean(int start, int count, int id) {
        this.start = start;
        this.count = count;
        this.id = id;
    }
}
