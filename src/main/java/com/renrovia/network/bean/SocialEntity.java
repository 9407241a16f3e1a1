/*
 * Maps one JSON object holding names, city, age group, gender, online state, distance, two string
 * lists and a realNameAuthentication flag onto fields through Gson. Every field is filled by
 * parsing; setAccost is the sole setter, so accost is the one value other code can replace
 * afterwards.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class SocialEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("nickName")
    private String nickName;

    @SerializedName("name")
    private String name;

    @SerializedName("city")
    private String city;

    @SerializedName("logoUrl")
    private String logoUrl;

    @SerializedName("ageGroup")
    private String ageGroup;

    @SerializedName("accost")
    private String accost;

    @SerializedName("gender")
    private String gender;

    @SerializedName("online")
    private boolean online;

    /**
     * distance is a String, so a number in the JSON such as 1.5 is kept as the text "1.5"; no
     * numeric conversion happens here.
     */
    @SerializedName("distance")
    private String distance;

    /**
     * Both lists stay null when their keys are missing, and their getters return the held
     * ArrayList, not a copy.
     */
    @SerializedName("tagList")
    private ArrayList<String> tagList;

    @SerializedName("coverList")
    private ArrayList<String> coverList;

    @SerializedName("realNameAuthentication")
    private boolean realNameAuthentication;

    public final String getAccost() {
        return this.accost;
    }

    public final String getAgeGroup() {
        return this.ageGroup;
    }

    public final String getCity() {
        return this.city;
    }

    public final ArrayList<String> getCoverList() {
        return this.coverList;
    }

    public final String getDistance() {
        return this.distance;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getLogoUrl() {
        return this.logoUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final boolean getOnline() {
        return this.online;
    }

    public final boolean getRealNameAuthentication() {
        return this.realNameAuthentication;
    }

    public final ArrayList<String> getTagList() {
        return this.tagList;
    }

    public final void setAccost(String accost) {
        this.accost = accost;
    }
}
