// Stand-in for JPush (cn.jpush, not served; a push service): nothing registers with a push server here, so
// the registration id stays empty and an alias request is answered with the "not registered" result.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
    /** result code for a call made before the device is registered with the push service */
    private static final int ERROR_NOT_REGISTERED = 6002;
    private static boolean stopped;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(ERROR_NOT_REGISTERED, alias, null));
        }
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }


    public static void setBadgeNumber(Context context, int num) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
