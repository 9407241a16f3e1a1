// Stand-in for the R class of AgentWeb (not served): the one resource the app names from it, the framework's
// white colour, which is AgentWeb's own value.
package com.just.agentweb;

public final class R {
    public static final class color {
        public static final int white = android.R.color.white;
    }
}
