package com.valvivio.video.bean;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class AttentionEntityArray {

    private int count;
    private List<AttentionEntity> list;
    private int next;
    private String videos;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<AttentionEntity> getList() {
        return list;
    }

    public void setList(List<AttentionEntity> list) {
        this.list = list;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }
}
