/*
 * Call setup data with a getter and setter for every field, so it can be filled by Gson and then
 * adjusted. Absent keys leave the strings and titles null and the ints 0.
 */
package com.valvivio.video.bean.solo2;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class AnchorCallEntity2 {

    private String clientName;
    /**
     * No unit or range is checked here; the value is 0 when the key is missing.
     */
    private int heartBtInt;
    private int mlId;
    /**
     * One String, not a list. This class does not split it into entries.
     */
    private String permissionList;
    private String pushUrl;
    private String shareUrl;
    /**
     * setTitles stores the caller's list itself, not a copy, so later changes to that list show
     * through getTitles.
     */
    private List<String> titles;
    private String vid;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public int getHeartBtInt() {
        return heartBtInt;
    }

    public void setHeartBtInt(int heartBtInt) {
        this.heartBtInt = heartBtInt;
    }

    public int getMlId() {
        return mlId;
    }

    public void setMlId(int mlId) {
        this.mlId = mlId;
    }

    public String getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(String permissionList) {
        this.permissionList = permissionList;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
