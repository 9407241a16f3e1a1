/*
 * Base activity for playback screens that keeps at most one LiveRtcEngine, created lazily for the
 * current tag. destroyPlayer stops and drops it on destroy or through releasePlayer. onCreate
 * marks the window secure, applies the chosen language and opens a CompositeDisposable that
 * onDestroy clears. Pause and resume are forwarded to MobclickAgent and pause or resume Glide
 * loads. A screen opened from a push or a share goes back to HomeTabActivity, and the class also
 * offers a reusable loading dialog and status-bar helpers.
 */
package com.valvivio.video.base;

import com.valvivio.flavor.activity.HomeTabActivity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.live.player.LiveRtcEngine;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.LanguageUtils;
import com.valvivio.video.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
public abstract class BasePlayerActivity extends AppCompatActivity {

    protected Activity activity;
    protected CompositeDisposable disposables;
    protected boolean destroyed;

    /**
     * Passed to LiveRtcEngine.create, so it must hold its final value before the first getPlayer,
     * getRtcManager or onUrlChanged call. A later change has no effect until the engine is
     * destroyed and created again.
     */
    protected String tag = "";
    private Dialog loadingDialog;
    private LiveRtcEngine playerHelper;
    /**
     * A value above zero names the user that destroyPlayer removes before leaving the channel;
     * zero or below skips that removal.
     */
    protected int mode = 0;

    @CallSuper
    public void releasePlayer() {
        destroyPlayer();
    }

    public LiveRtcEngine getPlayer() {
        ensurePlayer();
        return playerHelper;
    }

    /**
     * The RTC engine of the room's link-mic and PK channels: the player's engine, made for the current tag and
     * started on first use.
     */
    public LiveRtcEngine getRtcManager() {
        LiveRtcEngine engine = getPlayer();
        if (!engine.isRunning()) {
            engine.start2(0);
        }
        return engine;
    }


    /**
     * Synchronized with destroyPlayer so that creation and teardown cannot interleave. It reads
     * the activity field, which is set in onCreate, so an earlier call passes null.
     */
    protected synchronized void ensurePlayer() {
        if (playerHelper == null) {
            playerHelper = LiveRtcEngine.create(activity, tag);
        }
    }

    protected synchronized void destroyPlayer() {
        if (playerHelper != null) {
            // Only an engine on an external source that is still running leaves its channel. Every
            // engine is stopped and the field cleared, so the next getPlayer builds a new one.
            if (playerHelper.isExternalSource() && playerHelper.isRunning()) {
                if (mode > 0) {
                    playerHelper.removeUser(mode);
                }
                playerHelper.leaveChannel(false);
            }
            playerHelper.stop();
            playerHelper = null;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.createLocalizedContext(newBase));
    }

    @CallSuper
    public void onUrlChanged(String url) {
        ensurePlayer();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null && imm != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // A push-opened screen finishes and starts the home tab screen. A share-opened one
        // restarts the home page in a cleared task. Any other screen uses normal back handling.
        if (intent.getBooleanExtra("extra_is_push", false)) {
            finish();
            startActivity(new Intent(this, HomeTabActivity.class));
        } else if (intent.getBooleanExtra("extra_is_share", false)) {
            reStartHomepage();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Window window = getWindow();
        if(window != null) {
            // FLAG_SECURE keeps the window out of screenshots and screen recordings.
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        LanguageUtils.applyCurrentLanguage(this);
        disposables = new CompositeDisposable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes every subscription still held, so their results no longer arrive. The
        // field is then nulled, so code running after onDestroy must check it before adding.
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
        destroyed = true;
        dismissLoadingDialog();
        destroyPlayer();
        try {
            // Two release calls into a shrunk library (d.p.b.f) stood here; no library could be named for them.
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Glide.with on a destroyed activity throws, hence the guard.
        if (!isDestroyed()) {
            Glide.with(this).pauseRequests();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (!isDestroyed()) {
            Glide.with(this).resumeRequests();
        }
    }

    protected void reStartHomepage() {
        ToastUtils.show(YZBApplication.getInstance(), "返回首页");
        Intent intent = new Intent(activity, HomeTabActivity.class);
        // Starts the home tab screen in a fresh task and clears the old one, so the whole back
        // stack above it is discarded.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void setStatusHeight(View view) {
        int statusbarHeight = getStatusBarHeight();
        if (statusbarHeight > 0) {
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // The view must already have layout params, because the height is written into the
                // existing object.
                layoutParams.height = statusbarHeight;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    protected void showLoadingDialog(int msg, boolean canCancelTouchOutside, boolean cancelable) {
        showLoadingDialog(getString(msg), canCancelTouchOutside, cancelable);
    }

    protected void showLoadingDialog(String msg, boolean canCancelTouchOutside, boolean cancelable) {
        // The dialog is built only once, so it keeps the message from the first call. Later calls
        // only update the cancel flags and show it again.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createProgressDialog(this, msg, canCancelTouchOutside, cancelable);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(canCancelTouchOutside);
        loadingDialog.show();
    }

}
