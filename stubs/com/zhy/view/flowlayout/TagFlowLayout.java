// Stand-in for hongyang's TagFlowLayout (not served): a FlowLayout of the adapter's tags; a tap selects or
// unselects a tag within the max select count (-1: any number, 0: none) and tells the listener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap toggles the tag's position in the adapter's checked set (at max 1 it replaces the old
 * pick; a full set ignores new ones), then applySelection syncs each child's selected state,
 * firing onSelected or unSelected only on a change. Unlike the library, no max_select is read from
 * the XML attributes here.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private int maxSelectCount = -1;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(v -> {
                toggle(position, tag);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tag, position, this);
                }
            });
            addView(tag);
        }
        applySelection();
    }

    void applySelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean checked = adapter.checkedPositions.contains(i);
            if (checked != child.isSelected()) {
                child.setSelected(checked);
                if (checked) adapter.onSelected(i, child); else adapter.unSelected(i, child);
            }
        }
    }

    private void toggle(int position, View tag) {
        if (adapter.checkedPositions.contains(position)) {
            adapter.checkedPositions.remove(position);
        } else if (maxSelectCount == 1) {
            adapter.checkedPositions.clear();
            adapter.checkedPositions.add(position);
        } else if (maxSelectCount < 0 || adapter.checkedPositions.size() < maxSelectCount) {
            adapter.checkedPositions.add(position);
        }
        applySelection();
    }

    public List<Integer> getSelectedList() {
        return new ArrayList<>(adapter.checkedPositions);
    }
}
