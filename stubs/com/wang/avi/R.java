// Stand-in for the R class of AVLoadingIndicatorView (not served): the one resource the app names from it,
// app_name, which the app's own app_name overrides in a merged build.
package com.wang.avi;

public final class R {
    public static final class string {
        public static final int app_name = com.prirara.renrovia.R.string.app_name;
    }
}
