package com.valvivio.video.bean.video;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class VideoLiveArrayEntity {

    private String list;
    private String videos;

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }
}
