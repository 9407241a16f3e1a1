// Stand-in for MagicIndicator's UIUtil (pager indicator library, not served).
package com.valvivio.video.view.indicator;

import android.content.Context;

public final class UIUtil {
    private UIUtil() {
    }

    public static int dp2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
