/*
 * Shows page dots as radio buttons. setPageCount rebuilds one 30 px wide dot per page with 10 px
 * side margins, and setCurrentPageIndex checks one of them, leaving exclusivity to the RadioGroup.
 */
package com.lorvedor.module.livestudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.prirara.renrovia.R;

/**
 * 页面指示器
 */
public class PageIndicateView extends RadioGroup {

    public PageIndicateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置指示器当前所在位置
     * @param currentPageIndex 当前所在位置的索引值
     */
    public void setCurrentPageIndex(int currentPageIndex) {
        // An index outside the children makes getChildAt return null, so the call is ignored.
        RadioButton radioButton = (RadioButton) getChildAt(currentPageIndex);
        if (radioButton != null) {
            radioButton.setChecked(true);
        }
    }

    /**
     * 设置指示器数量
     * @param count 数量
     */
    public void setPageCount(int count) {
        // Old dots are dropped first; a count of zero or less leaves the group empty.
        removeAllViews();
        for (int i = 0; i < count; i ++) {
            RadioButton radioButton = new RadioButton(getContext());
            LayoutParams params = new LayoutParams(30, LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            radioButton.setLayoutParams(params);
            radioButton.setButtonDrawable(R.drawable.dot_shape_select);
            addView(radioButton);
        }
        // A second layout pass is requested 100 ms after the dots are added.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        }, 100);
    }
}
