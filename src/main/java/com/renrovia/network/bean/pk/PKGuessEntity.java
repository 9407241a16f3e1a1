/*
 * Holds one PK guess summary that Gson fills from JSON using the keys in the SerializedName
 * annotations: an anchor id, a participant count and a total amount, all kept as strings, plus a
 * list of per-user entries. Fields have getters only, so their values come from deserialization,
 * and a key missing from the JSON leaves its field null.
 */
package com.renrovia.network.bean.pk;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class PKGuessEntity implements Serializable {
    public static final int $stable = 8;
    @SerializedName(value = "anchorUid")
    private String anchorUid;
    @SerializedName(value = "personCount")
    private String personCount;
    @SerializedName(value = "totalAmount")
    private String totalAmount;
    @SerializedName(value = "userList")
    private ArrayList<PKGuessUserEntity> userList;

    public final String getAnchorUid() {
        return anchorUid;
    }

    public final String getPersonCount() {
        return personCount;
    }

    public final String getTotalAmount() {
        return totalAmount;
    }

    public final ArrayList<PKGuessUserEntity> getUserList() {
        return userList;
    }
}
