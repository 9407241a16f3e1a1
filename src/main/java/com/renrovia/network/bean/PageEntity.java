/*
 * Generic page of items plus count, start, next and total numbers, filled by Gson. T is erased at
 * run time, so the parse must be given a type that names T, or the elements arrive as Gson's
 * generic maps.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class PageEntity<T> implements Serializable {
    public static final int $stable = 8;

    @SerializedName("count")
    private int count;

    /**
     * Either key "list" or "items" fills this field. If both appear, the later one overwrites the
     * earlier, and serializing writes "list".
     */
    @SerializedName(alternate = {"items"}, value = "list")
    private ArrayList<T> list;

    @SerializedName("next")
    private int next;

    @SerializedName("start")
    private int start;

    @SerializedName("total")
    private int total;

    public final int getCount() {
        return this.count;
    }

    public final ArrayList<T> getList() {
        return this.list;
    }

    public final int getNext() {
        return this.next;
    }

    public final int getStart() {
        return this.start;
    }

    public final int getTotal() {
        return this.total;
    }
}
