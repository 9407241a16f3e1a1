/*
 * Holds a list of PayRecordListEntity items from the JSON key "recordlist", alongside what
 * BaseEntityArray carries.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;
import com.valvivio.video.bean.pay.PayRecordListEntity;

import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class PayCommonRecordEntityArray extends BaseEntityArray {
    public static final int $stable = 8;

    @SerializedName("recordlist")
    private ArrayList<PayRecordListEntity> recordlist;

    public final ArrayList<PayRecordListEntity> getRecordlist() {
        return this.recordlist;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getRecordlist.
     */
    public final void setRecordlist(ArrayList<PayRecordListEntity> arrayList) {
        this.recordlist = arrayList;
    }
}
