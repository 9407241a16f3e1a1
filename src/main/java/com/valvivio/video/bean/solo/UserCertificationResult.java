/*
 * A broad result holder whose eighteen fields cover paging (count, next, list), a return value and
 * error (retval, reterr), user and room flags, media URLs, and the nested retinfo certification
 * flag. Every field has a getter and setter, so the same object can be filled by Gson and then
 * changed. A key missing from the JSON leaves its field null, 0 or false. The boolean getters use
 * the get prefix rather than is.
 */
package com.valvivio.video.bean.solo;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class UserCertificationResult {

    public int count;
    private String data;
    private List<String> images;
    /**
     * Typed List<Object>, so Gson fills each element with its generic form (maps, lists, strings,
     * doubles or booleans) rather than a bean. Callers must cast what they read.
     */
    private List<Object> list;
    /**
     * A String, while liveRoom is a boolean. They are separate JSON keys, and nothing here keeps
     * them in step.
     */
    private String live;
    private boolean liveRoom;
    public String logoUrl;
    private boolean mine;
    private String name;
    private int next;
    public String nickName;
    public String pay;
    private String play_url;
    private String reterr;
    /**
     * The nested object whose flag is read as getRetinfo().isIs_cert(). It is null when the JSON
     * has no retinfo, so check it before calling through it.
     */
    private ResultEntity retinfo;
    private String retval;
    private boolean selfRoom;
    public String url;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public boolean getLiveRoom() {
        return liveRoom;
    }

    public void setLiveRoom(boolean liveRoom) {
        this.liveRoom = liveRoom;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean getMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getReterr() {
        return reterr;
    }

    public void setReterr(String reterr) {
        this.reterr = reterr;
    }

    public ResultEntity getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(ResultEntity retinfo) {
        this.retinfo = retinfo;
    }

    public String getRetval() {
        return retval;
    }

    public void setRetval(String retval) {
        this.retval = retval;
    }

    public boolean getSelfRoom() {
        return selfRoom;
    }

    public void setSelfRoom(boolean selfRoom) {
        this.selfRoom = selfRoom;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class ResultEntity {
        /**
         * Gson matches the field name, so the JSON key is isIs_cert. The accessors isIs_cert() and
         * setIs_cert drop or keep the is prefix, but that does not affect parsing.
         */
        private boolean isIs_cert;

        public boolean isIs_cert() {
            return isIs_cert;
        }

        public void setIs_cert(boolean isIs_cert) {
            this.isIs_cert = isIs_cert;
        }
    }
}
