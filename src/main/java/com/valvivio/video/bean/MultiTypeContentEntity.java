package com.valvivio.video.bean;

import com.google.gson.JsonObject;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.utils.JsonUtils;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys. The content is a video
 * (type 0, 1) or a live notice (type 2), so it is kept as read and converted to the entity its type names.
 */
public class MultiTypeContentEntity {
    private int type;
    private JsonObject content;

    public int getType() {
        return type;
    }

    public VideoEntity getContent() {
        return convertToVideoEntity();
    }

    public VideoEntity convertToVideoEntity() {
        return content == null ? null : JsonUtils.gson.fromJson(content, VideoEntity.class);
    }

    public LiveNoticeEntity convertToLiveNoticeEntity() {
        return content == null ? null : JsonUtils.gson.fromJson(content, LiveNoticeEntity.class);
    }
}
