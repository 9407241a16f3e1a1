package com.valvivio.video.chat_new.object.entity;

/**
 * The JSON body of a media chat message: the media it carries.
 */
public class ChatMediaBean {

    private ChatMediaEntity media;

    public ChatMediaBean(ChatMediaEntity media) {
        this.media = media;
    }

    public ChatMediaEntity getMedia() {
        return media;
    }
}
