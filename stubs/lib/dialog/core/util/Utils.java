// Stand-in for FlycoDialog's Utils (the name the code gives it; not served): the status bar's height.
package lib.dialog.core.util;

import android.content.Context;

public class Utils {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
