/*
 * Read-only profile text that Gson fills from the matching JSON keys. Every field is a String, so
 * any key missing from the response makes its getter return null.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class AccostUserInfoEntity implements Serializable {

    @SerializedName("acLocation")
    private String acLocation;

    @SerializedName("ageTag")
    private String ageTag;

    @SerializedName("interest")
    private String interest;

    /**
     * name and nickname are separate keys, and neither falls back to the other here.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("nickname")
    private String nickname;

    public String getAcLocation() {
        return acLocation;
    }

    public String getAgeTag() {
        return ageTag;
    }

    public String getInterest() {
        return interest;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

}
