/*
 * Single entry point for the floating video window: it owns at most one PkFloatingWindow, created
 * on the first show and reused after that. tryShowFloat checks the user preference and the overlay
 * permission, then shows the window directly or after a permission request. After that, the
 * lifecycle watcher, the home-key receiver and other callers drive the window through resume,
 * pauseFloat and dismiss, each of which does nothing until a window exists. The floatShown and
 * hasShown pair records the first direct show so the watcher can react to it once.
 */
package com.valvivio.video.view.floatwindow;

import android.content.Context;

import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.view.floating.window.permission.FloatPermissionHelper;

import app.chat.AppPrefs;

public class FloatWindowManager {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile FloatWindowManager instance;
    /**
     * Kept after dismiss, so a later show reuses the same object; its one construction also
     * registers the ActivityLifecycleWatcher with the application.
     */
    private PkFloatingWindow floatingView;
    // 标记悬浮窗首次显示，回到首页时清除
    private boolean floatShown=false;
    // 标记悬浮窗是否曾经显示过，避免重复设置
    private boolean hasShown=false;

    private FloatWindowManager() {
    }

    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null)
                    instance = new FloatWindowManager();
            }
        }
        return instance;
    }

    /**
     * Returns the preference value, not whether the window appeared: false means the feature is
     * off, nothing is shown and the callback never runs. true is returned even while a permission
     * request is pending or after it is denied. The context must be a PlayerActivity, because its
     * isPkRunning field picks the large or small starting size.
     */
    public boolean tryShowFloat(Context context, VideoEntity2 videoEntity2, String url, String vid, Callback callback) {
        // A missing preference counts as enabled.
        boolean enable = AppPrefs.peekInstance().getBoolean("video_float_enable", true);
        if (enable) {
            if (FloatPermissionHelper.hasPermission(context)) {
                boolean isPkActive = ((PlayerActivity) context).isPkRunning;
                //直接显示悬浮窗
                showFloatWindow(context, videoEntity2, url, vid, isPkActive);
                if (callback != null)
                    callback.onDone();
                // Only the first direct show ever sets floatShown, because hasShown is never
                // cleared; a show after a permission grant sets neither flag.
                if (!hasShown){
                    floatShown =true;
                    hasShown = true;
                }
            } else {
                // After a grant the window is shown; the callback runs on grant and on denial.
                FloatPermissionHelper.requestPermission(context, granted -> {
                    if (granted) {
                        boolean isPkActive = ((PlayerActivity) context).isPkRunning;
                        showFloatWindow(context, videoEntity2, url, vid, isPkActive);
                    }
                    if (callback != null) {
                        callback.onDone();
                    }
                });
            }
        }
        return enable;
    }

    /**
     * Exceptions from creating or showing the window are printed and swallowed, so tryShowFloat
     * still runs the callback after a failed show.
     */
    private void showFloatWindow(Context context, VideoEntity2 videoEntity2, String url, String vid, boolean isPk) {
        try {
            if (floatingView == null) {
                floatingView = new PkFloatingWindow(context);
            }
            floatingView.setVideoEntity(videoEntity2);
            floatingView.setupAndShow(url, vid, isPk);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void clearFloatShown() {
        floatShown = false;
    }

    boolean isFloatShown(){
        return this.floatShown;
    }

    // 显示悬浮窗
    public void resume() {
        try {
            if (floatingView != null) {
                floatingView.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 关闭悬浮窗
    public void dismiss() {
        // close removes the view and releases the player but keeps this PkFloatingWindow, which
        // the next showFloatWindow reuses.
        if (floatingView!=null){
            floatingView.close();
        }
    }

    // 暂停播放悬浮窗
    public void pauseFloat(boolean isShowFloatWindow) {
        // true hides the window and pauses playback; false only hides it, so the stream keeps
        // playing unseen.
        try {
            if (floatingView != null) {
                floatingView.pause(isShowFloatWindow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface Callback {
        void onDone();
    }
}
