/*
 * Holds one user tag and tracks whether its selected value has moved from a baseline:
 * bufferSelected is -1 until a baseline is taken, setSelected records it on first use, and
 * isChanged compares the two.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class UserTagEntity implements Serializable {
    public static final int $stable = 8;
    private int bufferSelected;
    private int count;
    private String icon;
    private int id;
    private String name;
    private int selected;
    private int type;

    public UserTagEntity() {
        this.icon = "";
        this.bufferSelected = -1;
    }

    /**
     * On a call with no baseline, copies the current selected into bufferSelected before
     * overwriting it. With selected 0 and baseline -1, setSelected(1) leaves baseline 0 and
     * selected 1, so isChanged is true, and a later setSelected(0) makes them match again.
     */
    public final void setSelected(int selected) {
        if (this.bufferSelected == -1) {
            this.bufferSelected = this.selected;
        }
        this.selected = selected;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final int getSelected() {
        return this.selected;
    }

    public final int getType() {
        return this.type;
    }

    public final boolean isChanged() {
        int bufferSelected = this.bufferSelected;
        return bufferSelected != -1 && this.selected != bufferSelected;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public UserTagEntity(int id, String name, int type, int bufferSelected, String icon, int count) {
        this.icon = "";
        this.bufferSelected = -1;
        this.id = id;
        this.name = name;
        this.type = type;
        // setSelected copies the old selected 0 as a baseline, then the last assignment replaces
        // the baseline with the argument, so a new tag starts with selected equal to its baseline
        // and isChanged false until a later setSelected.
        setSelected(bufferSelected);
        this.icon = icon;
        this.count = count;
        this.bufferSelected = bufferSelected;
    }
}
