package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class LikeShortVideoResponse {

    /** Whether the video or comment is liked after the request. */
    public boolean data;
}
