/*
 * Groups four user tag lists, impression, skill, interest and tag, each an ArrayList of
 * UserTagEntity, with a count, an icon, an id and a type. Values come in through the single
 * constructor and can be read or replaced later with plain getters and setters. Unlike the other
 * entities here, its fields carry no @SerializedName annotations.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;
import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class UserTagDataEntity implements Serializable {
    public static final int $stable = 8;
    private int count;
    private String icon;
    private int id;
    private ArrayList<UserTagEntity> impression;
    private ArrayList<UserTagEntity> interest;
    private ArrayList<UserTagEntity> skill;
    private ArrayList<UserTagEntity> tag;
    private int type;

    /**
     * Takes its arguments in the order count, icon, id, type, impression, skill, interest, tag,
     * which differs from the field order, so positional calls must follow this signature. The four
     * lists are stored by reference, not copied, so later changes the caller makes to them show up
     * here.
     */
    public UserTagDataEntity(int count, String icon, int id, int type, ArrayList<UserTagEntity> impression, ArrayList<UserTagEntity> skill, ArrayList<UserTagEntity> interest, ArrayList<UserTagEntity> tag) {
        this.count = count;
        this.icon = icon;
        this.id = id;
        this.type = type;
        this.impression = impression;
        this.skill = skill;
        this.interest = interest;
        this.tag = tag;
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

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public final ArrayList<UserTagEntity> getImpression() {
        return this.impression;
    }

    public final ArrayList<UserTagEntity> getInterest() {
        return this.interest;
    }

    public final ArrayList<UserTagEntity> getSkill() {
        return this.skill;
    }

    public final ArrayList<UserTagEntity> getTag() {
        return this.tag;
    }

    public final int getType() {
        return this.type;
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

    public final void setImpression(ArrayList<UserTagEntity> impression) {
        this.impression = impression;
    }

    public final void setInterest(ArrayList<UserTagEntity> interest) {
        this.interest = interest;
    }

    public final void setSkill(ArrayList<UserTagEntity> skill) {
        this.skill = skill;
    }

    public final void setTag(ArrayList<UserTagEntity> tag) {
        this.tag = tag;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
