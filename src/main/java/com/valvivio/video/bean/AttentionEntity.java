package com.valvivio.video.bean;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class AttentionEntity {

    private List<AttentionEntity> attentionList;
    private int count;
    private boolean isCheck;
    private String list;
    private Object living;
    private String logourl;
    private String name;
    private int next;
    private String nickname;
    private int type;

    public List<AttentionEntity> getAttentionList() {
        return attentionList;
    }

    public void setAttentionList(List<AttentionEntity> attentionList) {
        this.attentionList = attentionList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public Object getLiving() {
        return living;
    }

    public void setLiving(Object living) {
        this.living = living;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
