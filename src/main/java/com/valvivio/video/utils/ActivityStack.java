/*
 * Holds strong references to registered activities in registration order, with every list access
 * inside synchronized methods on the instance. register/unregister and finishAll/exitApp are
 * aliases. The finish loops iterate over a copy, so removing from the list inside the loop does
 * not disturb the iteration.
 */
package com.valvivio.video.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that registered themselves, to close some or all of them at once (log-out, exit, a finished
 * flow).
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public synchronized void pushActivity(Activity activity) {
        // A duplicate registration is ignored, so a single unregister fully removes the activity.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void register(Activity activity) {
        pushActivity(activity);
    }

    public void unregister(Activity activity) {
        removeActivity(activity);
    }

    /** Closes the registered screens of the given class. */
    public synchronized void finishActivity(Class<?> clazz) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Matches the exact class, so screens whose class is a subclass of clazz are left
            // open.
            if (activity.getClass() == clazz) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    public synchronized void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public void finishAll() {
        finishAllActivities();
    }

    /** Closes every registered screen but the most recent one. */
    public synchronized void finishOthers() {
        if (activities.isEmpty()) {
            return;
        }
        // "Most recent" means the last one registered, which need not be the one on screen.
        Activity last = activities.get(activities.size() - 1);
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != last) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    /**
     * The context is not used; this only finishes the registered screens.
     */
    public void exitApp(Context context) {
        finishAllActivities();
    }
}
