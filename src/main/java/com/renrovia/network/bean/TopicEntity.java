/*
 * Holds one topic mapped by Gson from JSON: a long id, display texts, several icon strings, int
 * codes and a mutable isCheck flag. Getters and setters read and replace the fields with no
 * checks.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class TopicEntity implements Serializable {
    public static final int $stable = 8;
    @SerializedName("description")
    private String description;
    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private long id;
    @SerializedName("isCheck")
    private boolean isCheck;
    @SerializedName("roll")
    private int roll;
    @SerializedName("selectIcon")
    private String selectIcon;
    @SerializedName("supericon")
    private String supericon;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private int type;

    public final String getDescription() {
        return this.description;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final long getId() {
        return this.id;
    }

    public final int getRoll() {
        return this.roll;
    }

    public final String getSelectIcon() {
        return this.selectIcon;
    }

    public final String getSupericon() {
        return this.supericon;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public final boolean isCheck() {
        return this.isCheck;
    }

    public final void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setRoll(int roll) {
        this.roll = roll;
    }

    public final void setSelectIcon(String selectIcon) {
        this.selectIcon = selectIcon;
    }

    public final void setSupericon(String supericon) {
        this.supericon = supericon;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
