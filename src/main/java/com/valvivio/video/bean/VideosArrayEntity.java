package com.valvivio.video.bean;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class VideosArrayEntity {

    public int count;
    private List<VideoInfoEntity> videos;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<VideoInfoEntity> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoInfoEntity> videos) {
        this.videos = videos;
    }
}
