/*
 * Groups three parsed parts of one JSON object: an hourBox object read as HourBox and two lists,
 * taskOfOnce and taskOfToday, whose elements Gson reads as TaskItemInfo. Each part has a getter
 * and setter and no other logic.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class TaskInfoEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("hourBox")
    private HourBox hourBox;

    /**
     * The two lists come from independent keys; either stays null when its key is missing, and the
     * getters return the held list, not a copy.
     */
    @SerializedName("taskOfOnce")
    private ArrayList<TaskItemInfo> taskOfOnce;

    @SerializedName("taskOfToday")
    private ArrayList<TaskItemInfo> taskOfToday;

    public final HourBox getHourBox() {
        return hourBox;
    }

    public final ArrayList<TaskItemInfo> getTaskOfOnce() {
        return taskOfOnce;
    }

    public final ArrayList<TaskItemInfo> getTaskOfToday() {
        return taskOfToday;
    }

    public final void setHourBox(HourBox hourBox) {
        this.hourBox = hourBox;
    }

    public final void setTaskOfOnce(ArrayList<TaskItemInfo> taskOfOnce) {
        this.taskOfOnce = taskOfOnce;
    }

    public final void setTaskOfToday(ArrayList<TaskItemInfo> taskOfToday) {
        this.taskOfToday = taskOfToday;
    }
}
