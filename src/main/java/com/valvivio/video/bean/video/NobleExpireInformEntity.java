/*
 * Serializable pair of an expiry day count and an inform flag, with plain accessors; the two
 * default to 0 and false until set.
 */
package com.valvivio.video.bean.video;

import java.io.Serializable;

public class NobleExpireInformEntity implements Serializable
{
    private int expire_day;
    private boolean inform;

    public int getExpire_day()
    {
        return expire_day;
    }

    public boolean isInform()
    {
        return inform;
    }

    public void setExpire_day(int expire_day)
    {
        this.expire_day = expire_day;
    }

    public void setInform(boolean inform)
    {
        this.inform = inform;
    }
}
