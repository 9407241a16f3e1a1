package com.valvivio.video.bean;

/**
 * A topic of the video list: its id and title.
 */
public class TopicVideoEntity {

    private int id;
    private String title;

    public TopicVideoEntity(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
