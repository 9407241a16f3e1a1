// Stand-in for the Android support library class of the same name (com.android.support, pre-AndroidX), which
// the served SmartRefreshLayout 2.x AARs were compiled against (no Jetifier here): it hands on to AndroidX.
package android.support.v4.app;

public abstract class FragmentActivity extends android.app.Activity {
    public abstract FragmentManager getSupportFragmentManager();
}
