package com.valvivio.video.bean;

/**
 * A topic of the video list: its id and title.
 */
public class TopicVideoEntity {

    private long id;
    private String title;

    public TopicVideoEntity(long id, String title) {
        this.id = id;
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
