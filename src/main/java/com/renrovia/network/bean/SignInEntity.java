/*
 * Describes one element of the signDetailList held by SignInListEntity, mapped by Gson from the
 * JSON keys title, logo, day, num and status, with a getter and setter for each.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class SignInEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("title")
    private String title;

    @SerializedName("logo")
    private String logo;

    @SerializedName("day")
    private int day;

    @SerializedName("num")
    private String num;

    /**
     * Starts at 1 rather than 0: Gson builds the object through its no-argument constructor, so if
     * the JSON has no status key the value stays 1.
     */
    @SerializedName("status")
    private int status = 1;

    public final int getDay() {
        return this.day;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final String getNum() {
        return this.num;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setDay(int day) {
        this.day = day;
    }

    public final void setLogo(String logo) {
        this.logo = logo;
    }

    public final void setNum(String num) {
        this.num = num;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

}
