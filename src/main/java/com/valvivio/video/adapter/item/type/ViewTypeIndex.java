/*
 * Gives each distinct identifying object its own view type, numbered 0, 1, 2 in order of first
 * request.
 */
package com.valvivio.video.adapter.item.type;

import android.util.SparseArray;

/**
 * 不同Item的ViewType分配器
 */
public class ViewTypeIndex {

    private SparseArray<Object> items = new SparseArray<>();

    /**
     * 获取或者新添加一个ViewType
     *
     * @param obj viewType对应的识别对象
     * @return ViewType
     */
    public int getOrAddIndex(Object obj) {
        // indexOfValue compares by reference (==), not equals. Keys run 0..size-1 with no gaps, so
        // the array slot it returns is also the key.
        int index = items.indexOfValue(obj);
        if (index == -1) {
            index = items.size();
            items.put(index, obj);
        }
        return index;
    }
}
