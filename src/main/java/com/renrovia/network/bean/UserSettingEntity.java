/*
 * Holds a user's settings as int codes mapped by Gson from snake_case JSON keys, with plain
 * getters and setters that store any int given.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class UserSettingEntity implements Serializable {
    public static final int $stable = 8;
    @SerializedName("disturb")
    private int disturb;
    @SerializedName("follow")
    private int follow;
    @SerializedName("list_stealth")
    private int list_stealth = -1;
    @SerializedName("live")
    private int live;
    @SerializedName("live_stealth")
    private int live_stealth = -1;
    @SerializedName("no_disturb_mode")
    private int no_disturb_mode;
    @SerializedName("pickup_auto_reply")
    private int pickup_auto_reply;

    public final int getDisturb() {
        return this.disturb;
    }

    public final int getFollow() {
        return this.follow;
    }

    public final int getList_stealth() {
        return this.list_stealth;
    }

    public final int getLive() {
        return this.live;
    }

    public final int getLive_stealth() {
        return this.live_stealth;
    }

    public final int getNo_disturb_mode() {
        return this.no_disturb_mode;
    }

    public final int getPickup_auto_reply() {
        return this.pickup_auto_reply;
    }

    public final void setDisturb(int disturb) {
        this.disturb = disturb;
    }

    public final void setFollow(int follow) {
        this.follow = follow;
    }

    public final void setList_stealth(int list_stealth) {
        this.list_stealth = list_stealth;
    }

    public final void setLive(int live) {
        this.live = live;
    }

    public final void setLive_stealth(int live_stealth) {
        this.live_stealth = live_stealth;
    }

    public final void setNo_disturb_mode(int no_disturb_mode) {
        this.no_disturb_mode = no_disturb_mode;
    }

    public final void setPickup_auto_reply(int pickup_auto_reply) {
        this.pickup_auto_reply = pickup_auto_reply;
    }
}
