/*
 * Holds a content string, a list of OpenRedDevelopUserEntity entries and one
 * RedEnvelopDetailEntity, the same three types that ChatRedDevelopEntity carries.
 */
package com.valvivio.video.chat_new.object.entity;

import com.valvivio.video.chat_new.object.entity.OpenRedDevelopUserEntity;
import com.valvivio.video.chat_new.object.entity.RedEnvelopDetailEntity;
import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class ChatRedEnvelopDetailEntity {

    private String content;
    /**
     * Null rather than empty when the key is missing, so check it before iterating.
     */
    private List<OpenRedDevelopUserEntity> openlist;
    /**
     * A nested object read by the same rules; it is null if the key is absent.
     */
    private RedEnvelopDetailEntity redpackInfo;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<OpenRedDevelopUserEntity> getOpenlist() {
        return openlist;
    }

    public void setOpenlist(List<OpenRedDevelopUserEntity> openlist) {
        this.openlist = openlist;
    }

    public RedEnvelopDetailEntity getRedpackInfo() {
        return redpackInfo;
    }

    public void setRedpackInfo(RedEnvelopDetailEntity redpackInfo) {
        this.redpackInfo = redpackInfo;
    }
}
