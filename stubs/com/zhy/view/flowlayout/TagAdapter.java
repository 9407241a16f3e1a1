// Stand-in for hongyang's FlowLayout TagAdapter (not served): the tags' data, views and selection callbacks.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    final Set<Integer> checkedPositions = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** rebuilds the layout's tags from the data */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.setAdapter(this);
        }
    }

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /** marks these positions selected, as if each were tapped */
    public void setSelectedList(int... positions) {
        for (int position : positions) {
            checkedPositions.add(position);
        }
        if (layout != null) {
            layout.applySelection();
        }
    }
}
