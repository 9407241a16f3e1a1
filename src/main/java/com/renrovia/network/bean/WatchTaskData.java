/*
 * Models a task status reply: an overall allStatus, a completeInfoTaskStatus kept as text, and one
 * nested WatchTask record with category, condition, status, id and type. All numbers are Integer
 * wrappers, so an absent key stays null rather than 0. Callers must check for null before
 * unboxing.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class WatchTaskData implements Serializable {
    public static final int $stable = 8;

    /**
     * Null when the key is absent, and assigning it straight to an int then throws
     * NullPointerException.
     */
    @SerializedName("allStatus")
    private Integer allStatus;
    /**
     * Unlike the Integer statuses, this one is a String, so compare it as text.
     */
    @SerializedName("completeInfoTaskStatus")
    private String completeInfoTaskStatus;
    /**
     * Null when the reply has no watchTask object.
     */
    @SerializedName("watchTask")
    private WatchTask watchTask;

    public WatchTaskData() {
        super();
    }

    public final Integer getAllStatus() {
        return this.allStatus;
    }

    public final String getCompleteInfoTaskStatus() {
        return this.completeInfoTaskStatus;
    }

    public final WatchTask getWatchTask() {
        return this.watchTask;
    }

    public final void setAllStatus(Integer allStatus) {
        this.allStatus = allStatus;
    }

    public final void setCompleteInfoTaskStatus(String completeInfoTaskStatus) {
        this.completeInfoTaskStatus = completeInfoTaskStatus;
    }

    public final void setWatchTask(WatchTask watchTask) {
        this.watchTask = watchTask;
    }

    /**
     * Static nested, so Gson and other code can create it without an outer WatchTaskData. Like the
     * outer fields, every field here is null when its key is absent.
     */
    @StabilityInferred(parameters = 0)
    public static final class WatchTask implements Serializable {
        public static final int $stable = 8;

        @SerializedName("category")
        private Integer category;
        @SerializedName("condition")
        private Integer condition;
        @SerializedName("status")
        private Integer status;
        /**
         * Held as an Integer, so compare two ids with equals. With ==, boxed values outside the
         * small cached range compare by reference.
         */
        @SerializedName("taskId")
        private Integer taskId;
        @SerializedName("type")
        private Integer type;

        public WatchTask() {
            super();
        }

        public final Integer getCategory() {
            return this.category;
        }

        public final Integer getCondition() {
            return this.condition;
        }

        public final Integer getStatus() {
            return this.status;
        }

        public final Integer getTaskId() {
            return this.taskId;
        }

        public final Integer getType() {
            return this.type;
        }

        public final void setCategory(Integer category) {
            this.category = category;
        }

        public final void setCondition(Integer condition) {
            this.condition = condition;
        }

        public final void setStatus(Integer status) {
            this.status = status;
        }

        public final void setTaskId(Integer taskId) {
            this.taskId = taskId;
        }

        public final void setType(Integer type) {
            this.type = type;
        }
    }
}
