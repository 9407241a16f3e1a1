package com.valvivio.video.chat_new.object.entity;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class ChatRedDevelopDetailResult {

    private ChatRedEnvelopDetailEntity retinfo;
    private String retval;

    public ChatRedEnvelopDetailEntity getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(ChatRedEnvelopDetailEntity retinfo) {
        this.retinfo = retinfo;
    }

    public String getRetval() {
        return retval;
    }

    public void setRetval(String retval) {
        this.retval = retval;
    }
}
