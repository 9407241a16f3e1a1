/*
 * Tells whether the given activity's class is the top activity of the most recent running task.
 */
package com.valvivio.video.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class TopActivityChecker {

    public static boolean isActivityTop(Activity activity) {
        return isTopActivityNamed(activity, activity.getClass().getName());
    }

    private static boolean isTopActivityNamed(Activity activity, String activityName) {
        if (activity == null || TextUtils.isEmpty(activityName)) {
            return false;
        }
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

        // Asks for only the most recent task; since Android 5.0 this returns only the caller's own
        // tasks.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);

        // Compares fully qualified class names, so another instance of the same class on top also
        // counts.
        if (taskInfo != null && taskInfo.size() > 0 && activityName.equals(taskInfo.get(0).topActivity.getClassName())) {
            return true;
        }

        return false;
    }
}
