/*
 * Generic read-only page: start, next, total and count plus the item list. With no setters, fields
 * change only by reflection, else stay 0 and null.
 */
package com.valvivio.video.bean;

import java.util.List;

public class PageBean<T> {

    private int start;
    private int next;
    private int total;
    private int count;
    private List<T> list;

    public int getStart() {
        return start;
    }

    public int getNext() {
        return next;
    }

    public int getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
