package com.valvivio.video.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older screens' copy of hongyang's FlowLayout (the layouts name it by this class): children
 * laid out in rows, wrapping when a row is full.
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
