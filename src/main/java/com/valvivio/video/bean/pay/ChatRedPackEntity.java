package com.valvivio.video.bean.pay;

import com.valvivio.video.chat_new.object.SendMsgResult;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class ChatRedPackEntity {

    private String code;
    private boolean data;
    private String gcnt;
    public String gdid;
    private String name;
    public String pay;
    private SendMsgResult retinfo;
    private String retval;
    private int type;
    private String value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
