// Stand-in for the Android support library class of the same name (com.android.support, pre-AndroidX), which
// the served SmartRefreshLayout 2.x AARs were compiled against (no Jetifier here): it hands on to AndroidX.
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RestrictTo {
    Scope[] value();

    enum Scope { LIBRARY, LIBRARY_GROUP, GROUP_ID, TESTS, SUBCLASSES }
}
