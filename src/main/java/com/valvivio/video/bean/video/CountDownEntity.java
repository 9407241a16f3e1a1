/*
 * Carries a countdown value together with an explanation text, a gift name and a sendAble flag,
 * through plain getters and setters. It implements Serializable, so any field added later must
 * itself be serializable for instances to stay serializable.
 */
package com.valvivio.video.bean.video;

import java.io.Serializable;

public class CountDownEntity implements Serializable
{
    private int countTime;
    private String explain;
    private String giftName;
    private boolean sendAble;

    public int getCountTime()
    {
        return countTime;
    }

    public String getExplain()
    {
        return explain;
    }

    public String getGiftName()
    {
        return giftName;
    }

    public boolean isSendAble()
    {
        return sendAble;
    }

    public void setCountTime(int countTime)
    {
        this.countTime = countTime;
    }

    public void setExplain(String explain)
    {
        this.explain = explain;
    }

    public void setGiftName(String giftName)
    {
        this.giftName = giftName;
    }

    public void setSendAble(boolean sendAble)
    {
        this.sendAble = sendAble;
    }
}
