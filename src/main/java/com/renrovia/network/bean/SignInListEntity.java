/*
 * Groups the values Gson reads for a sign-in list: today, signCost, signed and a list of
 * SignInEntity items under signDetailList.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class SignInListEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("today")
    private int today;

    @SerializedName("signCost")
    private int signCost;

    @SerializedName("signed")
    private boolean signed;

    /**
     * Null, not empty, when the JSON lacks signDetailList; each element is parsed as a
     * SignInEntity, so entries without a status key keep that class's default of 1.
     */
    @SerializedName("signDetailList")
    private ArrayList<SignInEntity> signDetailList;

    public final int getSignCost() {
        return signCost;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show up in this entity.
     */
    public final ArrayList<SignInEntity> getSignDetailList() {
        return signDetailList;
    }

    public final boolean getSigned() {
        return signed;
    }

    public final int getToday() {
        return today;
    }

    public final void setSignCost(int signCost) {
        this.signCost = signCost;
    }

    public final void setSignDetailList(ArrayList<SignInEntity> signDetailList) {
        this.signDetailList = signDetailList;
    }

    public final void setSigned(boolean signed) {
        this.signed = signed;
    }

    public final void setToday(int today) {
        this.today = today;
    }
}
