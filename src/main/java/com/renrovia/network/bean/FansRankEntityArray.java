/*
 * Wraps a list of FansRankEntity rows with count, start, next and total integers, all set by Gson
 * from the keys of the same names. Nothing here ties count to the list size or checks next against
 * total; each value is whatever the server sent, and the setters can replace any of them.
 */
package com.renrovia.network.bean;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class FansRankEntityArray implements java.io.Serializable {
    public static final int $stable = 8;
    @com.google.gson.annotations.SerializedName(value = "count")
    private int count;
    /**
     * A missing list key leaves this field null, not empty, so callers should check before
     * iterating. setList stores the caller's list reference without copying it.
     */
    @com.google.gson.annotations.SerializedName(value = "list")
    private java.util.ArrayList<com.renrovia.network.bean.FansRankEntity> list;
    @com.google.gson.annotations.SerializedName(value = "next")
    private int next;
    @com.google.gson.annotations.SerializedName(value = "start")
    private int start;
    @com.google.gson.annotations.SerializedName(value = "total")
    private int total;
    
    public FansRankEntityArray() {
        super();
    }
    
    public final int getCount() {
        return count;
    }
    
    public final java.util.ArrayList<com.renrovia.network.bean.FansRankEntity> getList() {
        return list;
    }
    
    public final int getNext() {
        return next;
    }
    
    public final int getStart() {
        return start;
    }
    
    public final int getTotal() {
        return total;
    }
    
    public final void setCount(int count) {
        this.count = count;
    }
    
    public final void setList(java.util.ArrayList<com.renrovia.network.bean.FansRankEntity> list) {
        this.list = list;
    }
    
    public final void setNext(int next) {
        this.next = next;
    }
    
    public final void setStart(int start) {
        this.start = start;
    }
    
    public final void setTotal(int total) {
        this.total = total;
    }
}
