/*
 * Holds one page of pay records mapped by Gson from the JSON keys list, next, page and size, with
 * getters and setters that store any value given.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class ThirdPayRecordListEntity implements Serializable {
    public static final int $stable = 8;
    @SerializedName("list")
    private List<PayRecordDetailEntity> list;
    @SerializedName("next")
    private int next;
    @SerializedName("page")
    private int page;
    @SerializedName("size")
    private int size;

    public final List<PayRecordDetailEntity> getList() {
        return this.list;
    }

    public final int getNext() {
        return this.next;
    }

    public final int getPage() {
        return this.page;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setList(List<PayRecordDetailEntity> list) {
        this.list = list;
    }

    public final void setNext(int next) {
        this.next = next;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setSize(int size) {
        this.size = size;
    }
}
