/*
 * Holds one page of fans group members: the parsed list plus the count, start and next numbers
 * that came with it, each set by Gson from the key of the same name.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class MemberListEntity implements Serializable {
    public static final int $stable = 8;
    /**
     * count, start and next are kept as sent. Nothing here checks them against the list size or
     * derives next from start.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("list")
    private ArrayList<FansGroupMember> list;
    @SerializedName("next")
    private int next;
    @SerializedName("start")
    private int start;

    public final int getCount() {
        return this.count;
    }

    public final ArrayList<FansGroupMember> getList() {
        return this.list;
    }

    public final int getNext() {
        return this.next;
    }

    public final int getStart() {
        return this.start;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getList.
     */
    public final void setList(ArrayList<FansGroupMember> arrayList) {
        this.list = arrayList;
    }

    public final void setNext(int next) {
        this.next = next;
    }

    public final void setStart(int start) {
        this.start = start;
    }
}
