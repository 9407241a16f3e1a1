// Stand-in for the app's ".old" copy of SmartRefreshLayout 1.x (exists in no published artifact): the
// layout class that layouts and bindings name; its behaviour is the served 2.x SmartRefreshLayout's.
package com.scwang.smartrefresh.layout.old;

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
