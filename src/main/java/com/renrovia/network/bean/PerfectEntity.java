/*
 * Carries three string profile values and an isPerfect flag that Gson fills from JSON; the setters
 * let callers build or change an instance by hand.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class PerfectEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("interest")
    private String interest;

    @SerializedName("ageGroup")
    private String ageGroup;

    /**
     * Starts as true. The class has only the implicit no-arg constructor, which Gson calls, so the
     * initializer runs and a response without "isPerfect" still reads true. Only an explicit false
     * turns it off.
     */
    @SerializedName("isPerfect")
    private boolean isPerfect = true;

    @SerializedName("birthday")
    private String birthday;

    public final String getAgeGroup() {
        return this.ageGroup;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final String getInterest() {
        return this.interest;
    }

    public final boolean isPerfect() {
        return this.isPerfect;
    }

    public final void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setInterest(String interest) {
        this.interest = interest;
    }

    public final void setPerfect(boolean isPerfect) {
        this.isPerfect = isPerfect;
    }
}
