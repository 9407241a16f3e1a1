package com.valvivio.video.bean.solo2;

import java.io.Serializable;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class SoloReverseCallEntity implements Serializable {

    private int countDown;
    private SoloEntity mlInfo;
    private long receiveCallTime;

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public SoloEntity getMlInfo() {
        return mlInfo;
    }

    public void setMlInfo(SoloEntity mlInfo) {
        this.mlInfo = mlInfo;
    }

    public long getReceiveCallTime() {
        return receiveCallTime;
    }

    public void setReceiveCallTime(long receiveCallTime) {
        this.receiveCallTime = receiveCallTime;
    }
}
