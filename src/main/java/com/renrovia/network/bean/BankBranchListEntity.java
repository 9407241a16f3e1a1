/*
 * One page of bank branch results. Gson fills a list of BankBranchInfoEntity items together with
 * the paging values next, page, size and total.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class BankBranchListEntity implements Serializable {

    /**
     * list stays null when its key is absent, so check it before iterating.
     */
    @SerializedName("list")
    private ArrayList<BankBranchInfoEntity> list;

    @SerializedName("next")
    private int next;

    /**
     * page arrives as a String, while next and size are ints. total is a long, so counts beyond
     * the int range still fit.
     */
    @SerializedName("page")
    private String page;

    @SerializedName("size")
    private int size;

    @SerializedName("total")
    private long total;

    public final ArrayList<BankBranchInfoEntity> getList() {
        return list;
    }

    public final int getNext() {
        return next;
    }

    public final String getPage() {
        return page;
    }

    public final int getSize() {
        return size;
    }

    public final long getTotal() {
        return total;
    }

    public final void setList(ArrayList<BankBranchInfoEntity> list) {
        this.list = list;
    }

    public final void setNext(int next) {
        this.next = next;
    }

    public final void setPage(String page) {
        this.page = page;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setTotal(long total) {
        this.total = total;
    }

}
