// Stand-in for the Android support library class of the same name (com.android.support, pre-AndroidX), which
// the served SmartRefreshLayout 2.x AARs were compiled against (no Jetifier here): it hands on to AndroidX.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
