package com.valvivio.video.bean.solo2;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class SoloReverseCallEntity {

    private int countDown;
    private String mlInfo;
    private long receiveCallTime;

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public String getMlInfo() {
        return mlInfo;
    }

    public void setMlInfo(String mlInfo) {
        this.mlInfo = mlInfo;
    }

    public long getReceiveCallTime() {
        return receiveCallTime;
    }

    public void setReceiveCallTime(long receiveCallTime) {
        this.receiveCallTime = receiveCallTime;
    }
}
