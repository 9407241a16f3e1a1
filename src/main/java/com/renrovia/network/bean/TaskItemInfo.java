/*
 * Holds one task entry mapped by Gson from JSON, with each private String field bound to the key
 * in its @SerializedName annotation. Plain getters and setters read and replace the values with no
 * checks.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class TaskItemInfo implements Serializable {
    /**
     * $stable is the Jetpack Compose stability marker; a nonzero value such as 8 marks instances
     * as unstable, which fits the mutable fields and setters below.
     */
    public static final int $stable = 8;
    @SerializedName("awardName")
    private String awardName;
    @SerializedName("awardNum")
    private String awardNum;
    @SerializedName("awardType")
    private String awardType;
    /**
     * current, total and awardNum arrive as strings, not numbers, so any progress or count
     * arithmetic must parse them first and cope with null or non-numeric text.
     */
    @SerializedName("current")
    private String current;
    @SerializedName("description")
    private String description;
    /**
     * jumpUrl and logo are kept as raw text; nothing here checks them as URLs.
     */
    @SerializedName("jumpUrl")
    private String jumpUrl;
    @SerializedName("logo")
    private String logo;
    @SerializedName("taskId")
    private String taskId;
    @SerializedName("title")
    private String title;
    @SerializedName("total")
    private String total;

    /**
     * Each getter returns the stored reference as is, so a key absent from the JSON reads as null.
     */
    public final String getAwardName() {
        return this.awardName;
    }

    public final String getAwardNum() {
        return this.awardNum;
    }

    public final String getAwardType() {
        return this.awardType;
    }

    public final String getCurrent() {
        return this.current;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getJumpUrl() {
        return this.jumpUrl;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final String getTaskId() {
        return this.taskId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTotal() {
        return this.total;
    }

    public final void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public final void setAwardNum(String awardNum) {
        this.awardNum = awardNum;
    }

    public final void setAwardType(String awardType) {
        this.awardType = awardType;
    }

    public final void setCurrent(String current) {
        this.current = current;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public final void setLogo(String logo) {
        this.logo = logo;
    }

    public final void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTotal(String total) {
        this.total = total;
    }
}
