/*
 * Holds an anchor nickname with current and needed coin counts. The coin fields are long but their
 * setters take int, so values set through them stay within int range; getAnchorName and
 * setAnchorName read and write anchorNickname.
 */
package com.valvivio.video.bean;

public class SurpassInfoEntity {
    private String anchorNickname;//	主播昵称
    private long currentEcoin;
    private long needEcoin;


    public String getAnchorName() {
        return anchorNickname;
    }

    public long getCurrentEcoin() {
        return currentEcoin;
    }

    public long getNeedEcoin() {
        return needEcoin;
    }

    public void setAnchorName(String anchorName) {
        this.anchorNickname = anchorName;
    }

    public void setCurrentEcoin(int currentEcoin) {
        this.currentEcoin = currentEcoin;
    }

    public void setNeedEcoin(int needEcoin) {
        this.needEcoin = needEcoin;
    }
}
