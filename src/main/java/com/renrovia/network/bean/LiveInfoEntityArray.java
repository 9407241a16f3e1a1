/*
 * Holds two lists of live notices from one response, one from the JSON key "list" and one from
 * "notices", alongside whatever BaseEntityArray carries.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class LiveInfoEntityArray extends BaseEntityArray {
    public static final int $stable = 8;
    /**
     * Each list is null when its key is absent from the JSON, independently of the other, so both
     * getters can return null.
     */
    @SerializedName("list")
    private List<LiveNoticeEntity> list;

    @SerializedName("notices")
    private List<LiveNoticeEntity> notices;

    public final List<LiveNoticeEntity> getList() {
        return this.list;
    }

    public final List<LiveNoticeEntity> getNotices() {
        return this.notices;
    }

    public final void setList(List<LiveNoticeEntity> list) {
        this.list = list;
    }

    public final void setNotices(List<LiveNoticeEntity> notices) {
        this.notices = notices;
    }
}
