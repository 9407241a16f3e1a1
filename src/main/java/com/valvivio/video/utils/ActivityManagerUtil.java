/*
 * Keeps weak references to activities through lifecycle callbacks, which take effect only once the
 * application registers getLifecycleCallbacks(). A create appends to a list, and a destroy removes
 * that activity along with any cleared references. A resume records the current activity and its
 * class name, a pause of that activity clears the name, and its destroy clears the reference.
 * Because the references are weak, the tracker does not keep dead activities from being collected.
 */
package com.valvivio.video.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's activities through the lifecycle callbacks the application registers: the resumed one
 * (getCurrentActivity, currentActivityName) and the most recently created one still alive (getTopActivity).
 */
public class ActivityManagerUtil {

    private static final ActivityManagerUtil instance = new ActivityManagerUtil();
    /** Class name of the resumed activity, or null while none is resumed. */
    public static String currentActivityName;

    /**
     * Kept in creation order, so the last live entry is the newest screen.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> currentActivity;

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(new WeakReference<>(activity));
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
            currentActivityName = activity.getClass().getName();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Only the tracked activity's own pause clears the name. If an older activity pauses
            // after a newer one has resumed, the newer name is kept.
            if (getCurrentActivity() == activity) {
                // currentActivity is left as it is, so getCurrentActivity can still return a
                // paused activity while currentActivityName is null.
                currentActivityName = null;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Walking backwards keeps the indices valid while removing. Entries whose activity was
            // already collected are dropped in the same pass.
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity item = activities.get(i).get();
                if (item == null || item == activity) {
                    activities.remove(i);
                }
            }
            if (getCurrentActivity() == activity) {
                currentActivity = null;
            }
        }
    };

    public static ActivityManagerUtil getInstance() {
        return instance;
    }

    public static Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return instance.callbacks;
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    /**
     * Scans newest first and skips collected and finishing activities. It returns null when the
     * list is empty or every remaining activity is finishing.
     */
    public Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }
}
