package com.valvivio.video.bean.solo;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class LocalVideoEntity {

    public long duration;
    private String filePath;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
