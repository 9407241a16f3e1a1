/*
 * Holds one song's name, singer and duration, plus two ints for progress and state that code can
 * change through setters. Nothing here ties progress to duration or limits state to a fixed set of
 * values.
 */
package com.valvivio.video.bean.music;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class SongEntity {

    /**
     * Public as well as behind accessors, so writes can skip setDuration; it is 0 when the key is
     * missing.
     */
    public long duration;
    public String name;
    private int progress;
    private String singer;
    private int state;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
