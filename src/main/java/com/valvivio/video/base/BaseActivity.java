package com.valvivio.video.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.renrovia.network.bean.VideoEntity;
import com.talteren.network.bean.BaseUserEntity;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Objects;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import json.OkGoConfig;

/**
 * Base of the older screens: mActivity, the loading dialog, status bar helpers, ButterKnife binding for
 * the screens that allow it, and the cancelling of the screen's tagged requests when it is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected BaseActivity mActivity;
    /** While true, the requests tagged with this screen are cancelled in onDestroy. */
    protected boolean mIsCancelRequestAfterDestroy = true;
    protected boolean mIsActionBarColorStatusBar;
    private ProgressDialog loadingDialog;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        getIntentExtra();
    }

    /** Reads the screen's extras; called in onCreate before the subclass sets its views. */
    protected void getIntentExtra() {
    }

    /** Screens that use ButterKnife return true and are bound once their content view is set. */
    protected boolean allowButterKnife() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    private void bindViews() {
        if (allowButterKnife() && unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    /** Click handler of the ButterKnife-bound views; the default closes the screen for a back button. */
    public void onViewClick(View view) {
    }

    public void showLoadingDialog(String message, boolean canceledOnTouchOutside, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage(message);
        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showLoadingDialog(@StringRes int messageRes, boolean canceledOnTouchOutside, boolean cancelable) {
        showLoadingDialog(getString(messageRes), canceledOnTouchOutside, cancelable);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Drops the later copies from a merged list, keeping each first occurrence: videos match by vid,
     * users by name, anything else by equals. Later items are scanned from the end, so removing one
     * never shifts an index still to be visited.
     */
    protected void removeDuplicateData(List list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                Object later = list.get(j);
                Object first = list.get(i);
                boolean same;
                if (later instanceof VideoEntity && first instanceof VideoEntity) {
                    same = Objects.equals(((VideoEntity) later).getVid(), ((VideoEntity) first).getVid());
                } else if (later instanceof BaseUserEntity && first instanceof BaseUserEntity) {
                    same = Objects.equals(((BaseUserEntity) later).getName(), ((BaseUserEntity) first).getName());
                } else {
                    same = Objects.equals(later, first);
                }
                if (same) {
                    list.remove(j);
                }
            }
        }
    }

    /** Shows or hides the action bar, where the theme gives one. */
    public void showActionBar(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (show) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    public void hideInputMethod() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void hideInputMethod(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Draws the content under a transparent status bar. */
    protected void setFullscreen() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    /** Full screen with dark status bar text, for light pages. */
    protected void setFullLightStatusBar() {
        setFullscreen();
        setLightStatusBar();
    }

    /** Dark status bar icons and text. */
    protected void setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    protected void setWhiteBarColor() {
        setStatusBarColor(android.R.color.white);
        setLightStatusBar();
    }

    protected void setStatusBarColor(@ColorRes int colorRes) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    /** Sizes a spacer view to the status bar height, for layouts drawn under the status bar. */
    protected void setStatusHeight(View statusView) {
        if (statusView == null) {
            return;
        }
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        if (params != null) {
            params.height = getStatusBarHeight();
            statusView.setLayoutParams(params);
        }
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        if (mIsCancelRequestAfterDestroy) {
            OkGoConfig.getInstance().cancelTag(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /** Messages of the screen's SoftRefHandler arrive here while the screen is alive. */
    protected void handleMessage(Message msg) {
    }

    /**
     * A main-thread handler that holds its screen softly, so pending messages do not keep a closed screen
     * alive; each message goes to the screen's handleMessage.
     */
    public static class SoftRefHandler<T extends BaseActivity> extends Handler {
        private final SoftReference<T> activity;

        public SoftRefHandler(T activity) {
            super(Looper.getMainLooper());
            this.activity = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            T target = activity.get();
            if (target != null && !target.isFinishing()) {
                target.handleMessage(msg);
            }
        }
    }
}
