// Stand-in for the Android support library class of the same name (com.android.support, pre-AndroidX), which
// the served SmartRefreshLayout 2.x AARs were compiled against (no Jetifier here): it hands on to AndroidX.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
