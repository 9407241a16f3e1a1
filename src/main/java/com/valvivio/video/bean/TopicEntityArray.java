package com.valvivio.video.bean;

import com.renrovia.network.bean.TopicEntity;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class TopicEntityArray {

    private List<TopicEntity> topics;

    public List<TopicEntity> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicEntity> topics) {
        this.topics = topics;
    }
}
