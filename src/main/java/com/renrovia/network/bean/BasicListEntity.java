/*
 * Generic paged list of T with count, next, start and total alongside it. Gson knows T only when
 * parsing is given the full parameterized type, for example through a TypeToken. Given just the
 * raw class, Gson leaves the elements as maps.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class BasicListEntity<T> implements Serializable {

    @SerializedName("count")
    private int count;

    /**
     * list is null when its key is missing.
     */
    @SerializedName("list")
    private ArrayList<T> list;

    @SerializedName("next")
    private int next;

    @SerializedName("start")
    private String start;

    @SerializedName("total")
    private int total;

    public final int getCount() {
        return count;
    }

    public final ArrayList<T> getList() {
        return list;
    }

    public final int getNext() {
        return next;
    }

    public final String getStart() {
        return start;
    }

    public final int getTotal() {
        return total;
    }

    public final void setCount(int newCount) {
        count = newCount;
    }

    public final void setList(ArrayList<T> newList) {
        list = newList;
    }

    public final void setNext(int newNext) {
        next = newNext;
    }

    public final void setStart(String newStart) {
        start = newStart;
    }

    public final void setTotal(int newTotal) {
        total = newTotal;
    }

}
