/*
 * Data holder whose @SerializedName keys equal the field names, so renaming a field keeps its JSON
 * key as long as the annotation stays. It has only getters, so its values come from
 * deserialization, and any parsing of them is left to whoever reads them.
 */
package com.brivatix.ui.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Payload of a runway (floating banner) message: who, to whom, in which room and what was won.
 * Every value is kept as a String, like RunwayEntity's.
 */
public final class SurpassEntity implements Serializable {

    @SerializedName("from")
    private String from;
    @SerializedName("fromLogourl")
    private String fromLogourl;
    @SerializedName("to")
    private String to;
    @SerializedName("toLogourl")
    private String toLogourl;
    @SerializedName("toNickname")
    private String toNickname;
    @SerializedName("toGender")
    private String toGender;
    @SerializedName("room")
    private String room;
    /**
     * number, prize and rank are strings, so an absent key leaves null rather than zero.
     */
    @SerializedName("number")
    private String number;
    @SerializedName("prize")
    private String prize;
    @SerializedName("rank")
    private String rank;
    @SerializedName("vid")
    private String vid;

    public String getFrom() {
        return from;
    }

    public String getFromLogourl() {
        return fromLogourl;
    }

    public String getTo() {
        return to;
    }

    public String getToLogourl() {
        return toLogourl;
    }

    public String getToNickname() {
        return toNickname;
    }

    public String getToGender() {
        return toGender;
    }

    public String getRoom() {
        return room;
    }

    public String getNumber() {
        return number;
    }

    public String getPrize() {
        return prize;
    }

    public String getRank() {
        return rank;
    }

    public String getVid() {
        return vid;
    }
}
