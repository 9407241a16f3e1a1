/*
 * Drives the floating player from app-wide activity lifecycle events, all through the
 * FloatWindowManager singleton. Resuming an activity shows the window again, unless that
 * activity's simple class name is in the excluded list; in that case the window is hidden and
 * playback paused. Stopping while the app is in the background hides the window but leaves
 * playback running. HomeTabActivity is handled specially: resuming it after the window's first
 * showing clears that flag and dismisses dialogs, and destroying it closes the window.
 */
package com.valvivio.video.view.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.valvivio.video.utils.ActivityUtils;
import com.valvivio.video.utils.DialogUtils;

import lib.platform.common.base.BaseLifecycleCallbacks;

import java.util.Arrays;
import java.util.List;

class ActivityLifecycleWatcher extends BaseLifecycleCallbacks {

    /**
     * Compared against getSimpleName(), so an entry matches any class with that simple name in any
     * package.
     */
    private static final List<String> excludedActivities = Arrays.asList("TrendsVideoActivity", "StartLivingSettingActivity");

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        // Activities are matched by simple class name (HomeTabActivity, not built yet, by its name),
        // so any class with the same simple name as HomeTabActivity also closes the window here.
        if (TextUtils.equals(activity.getClass().getSimpleName(), "HomeTabActivity")){
            FloatWindowManager.getInstance().dismiss();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        String log = "onActivityPaused=====" + ActivityUtils.getActivityName(activity) + "======" + ActivityUtils.isAppForeground(activity);
    }


    @Override
    public void onActivityResumed(Activity activity) {
        String simpleName = activity.getClass().getSimpleName();
        // isFloatShown is true only after the first direct show in tryShowFloat, and hasShown is
        // never reset, so this dialog dismissal runs at most once for the manager's lifetime.
        if (TextUtils.equals(simpleName, "HomeTabActivity")&&FloatWindowManager.getInstance().isFloatShown()){
            FloatWindowManager.getInstance().clearFloatShown();
            DialogUtils.dismissDialogs((Context) activity);
        }
        // Every resume ends in exactly one of pauseFloat(true) or resume(); both do nothing until
        // a window has been created.
        if (excludedActivities.contains(simpleName)){
            // 当前界面不显示悬浮的播放窗口
            FloatWindowManager.getInstance().pauseFloat(true);
        }else {
            FloatWindowManager.getInstance().resume();
        }
    }


    /**
     * pauseFloat(false) runs only when the app as a whole has left the foreground, so a stop
     * caused by moving between the app's own activities leaves the window as it is.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        String log = "onActivityStopped=====" + ActivityUtils.getActivityName(activity) + "======" + ActivityUtils.isAppForeground(activity);
        //是否在前台运行
        if (!ActivityUtils.isAppForeground(activity)) FloatWindowManager.getInstance().pauseFloat(false);
    }

}
