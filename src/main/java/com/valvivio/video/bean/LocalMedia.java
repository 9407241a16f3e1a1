/*
 * Describes one picked or uploaded media item: its type, its local path, its address on the
 * network and a preview frame for videos. Only the setters change these fields after the object is
 * built.
 */
package com.valvivio.video.bean;

import android.graphics.Bitmap;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class LocalMedia {

    private int mediaType;
    private String networkPath;
    private String path;
    /**
     * A live Bitmap held in memory, not a path; it stays null until setVideoPhoto is called.
     */
    private Bitmap videoPhoto;

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getNetworkPath() {
        return networkPath;
    }

    public void setNetworkPath(String networkPath) {
        this.networkPath = networkPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getVideoPhoto() {
        return videoPhoto;
    }

    public void setVideoPhoto(Bitmap videoPhoto) {
        this.videoPhoto = videoPhoto;
    }
}
