// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, never published on Central): the layout
// class that layouts and bindings name; its behaviour is the served 2.x SmartRefreshLayout's.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {
    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
