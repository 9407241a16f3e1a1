package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class AnchorAwardEntity {

    private String anchorMallUrl;
    private boolean data;
    private String gcoin;
    private String taskList;

    public String getAnchorMallUrl() {
        return anchorMallUrl;
    }

    public void setAnchorMallUrl(String anchorMallUrl) {
        this.anchorMallUrl = anchorMallUrl;
    }

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public String getGcoin() {
        return gcoin;
    }

    public void setGcoin(String gcoin) {
        this.gcoin = gcoin;
    }

    public String getTaskList() {
        return taskList;
    }

    public void setTaskList(String taskList) {
        this.taskList = taskList;
    }
}
