/*
 * Adds two lists of live notices, list and notices, to the common BaseEntityArray response. Each
 * list is returned as stored and is null until set.
 */
package com.valvivio.video.bean.video;

import com.renrovia.network.bean.BaseEntityArray;
import com.valvivio.video.bean.LiveNoticeEntity;

import java.util.List;

public class LiveInfoEntityArray extends BaseEntityArray
{
    private List<LiveNoticeEntity> list;
    private List<LiveNoticeEntity> notices;

    public List<LiveNoticeEntity> getList()
    {
        return list;
    }

    public List<LiveNoticeEntity> getNotices()
    {
        return notices;
    }

    public void setList(List<LiveNoticeEntity> list)
    {
        this.list = list;
    }

    public void setNotices(List<LiveNoticeEntity> notices)
    {
        this.notices = notices;
    }
}
