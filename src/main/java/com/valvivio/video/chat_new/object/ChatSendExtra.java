/*
 * Describes one entry of the chat's extra-send panel, built from a name and a type code. It also
 * carries reply fields such as retval, retinfo and data, which are filled only by setters or by
 * Gson.
 */
package com.valvivio.video.chat_new.object;

import com.valvivio.video.chat_new.object.SendMsgResult;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class ChatSendExtra {

    private String name;
    private boolean data;
    private int drawableRes;
    private String gcnt;
    public String gdid;
    /**
     * Nested object parsed from the reply's "retinfo" key; it is null when the reply has none.
     */
    private SendMsgResult retinfo;
    private String retval;
    private int type;

    /** type: 1 red pack, 2 image, 3 video, 4 transfer, 5 gift (what SingleChatActivity's extra panel branches on). */
    public ChatSendExtra(String name, int type) {
        // Only name and type are set here, and drawableRes stays 0 until setDrawableRes. Because
        // there is no no-arg constructor, Gson creates instances without running this one.
        this.name = name;
        this.type = type;
    }


    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public String getGcnt() {
        return gcnt;
    }

    public void setGcnt(String gcnt) {
        this.gcnt = gcnt;
    }

    public String getGdid() {
        return gdid;
    }

    public void setGdid(String gdid) {
        this.gdid = gdid;
    }

    public SendMsgResult getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(SendMsgResult retinfo) {
        this.retinfo = retinfo;
    }

    public String getRetval() {
        return retval;
    }

    public void setRetval(String retval) {
        this.retval = retval;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
