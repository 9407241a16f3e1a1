/*
 * Pairs a video's vid with whether it is live, in a Serializable holder where living is a boolean
 * defaulting to false.
 */
package com.valvivio.video.bean.video2;

import java.io.Serializable;

public class LiveRoomEntity2 implements Serializable{
    private String vid;
    private boolean living;

    public String getVid() {
        return vid;
    }

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
