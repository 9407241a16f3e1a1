/*
 * Holds the notification list of a response alongside what BaseEntityArray carries.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class NotificationInfoEntityArray extends BaseEntityArray {
    public static final int $stable = 8;

    /**
     * The JSON key is "items" although the field and accessors say list. Renaming the field keeps
     * the mapping, but changing the annotation breaks it.
     */
    @SerializedName("items")
    private List<NotificationInfoEntity> list;

    public final List<NotificationInfoEntity> getList() {
        return this.list;
    }

    public final void setList(List<NotificationInfoEntity> list) {
        this.list = list;
    }
}
