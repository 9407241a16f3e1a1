package com.valvivio.video.badger;

import android.content.Context;

import com.valvivio.video.app.YZBApplication;

/**
 * The unread count on the launcher icon: kept as the application's badge count, which the launcher shows
 * through the app's notifications.
 */
public class XiaomiBadger {

    public static void updateBadge(Context context, int count) {
        YZBApplication app = YZBApplication.getInstance();
        if (app != null) {
            app.setBadgeCount(count);
        }
    }

    public static void clearBadge(Context context) {
        updateBadge(context, 0);
    }
}
