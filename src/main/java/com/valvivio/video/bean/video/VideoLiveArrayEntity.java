package com.valvivio.video.bean.video;

import com.renrovia.network.bean.VideoEntity;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class VideoLiveArrayEntity {

    private String list;
    private List<VideoEntity> videos;

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public List<VideoEntity> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoEntity> videos) {
        this.videos = videos;
    }
}
