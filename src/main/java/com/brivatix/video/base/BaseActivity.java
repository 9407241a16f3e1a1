package com.brivatix.video.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.brivatix.ui.view.LoadingDialog2;
import com.prirara.renrovia.R;

import java.util.List;

/**
 * Base of the list and form screens: status bar color and padding, a loading dialog and
 * soft keyboard helpers.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity activity = this;

    private LoadingDialog2 loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /** Reads what the screen was started with, before the subclass builds its views. */
    protected void initData() {
    }

    protected void setStatusBarColor(@ColorRes int resId) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, resId));
    }

    protected void setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Sizes view (a spacer at the top of the layout) to the status bar's height.
     */
    protected void setStatusHeight(View view) {
        if (view == null) {
            return;
        }
        int height = 0;
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            height = getResources().getDimensionPixelSize(id);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    public void showLoadingDialog(String message, boolean cancelable, boolean canceledOnTouchOutside) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        loadingDialog.showMessage(message);
    }

    public void showLoadingDialogById(@StringRes int resId, boolean cancelable, boolean canceledOnTouchOutside) {
        showLoadingDialog(getString(resId), cancelable, canceledOnTouchOutside);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void hideSoftInputFromView(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void hideSoftInput() {
        hideSoftInputFromView(getCurrentFocus());
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }

    /**
     * Clicks the screens pass up first: the common back button closes the screen.
     */
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_common_back) {
            finish();
        }
    }

    /**
     * Drops the later copies from a list that was just filled, keeping each first occurrence.
     */
    protected void onListUpdated(List<?> list) {
        for (int i = list.size() - 1; i > 0; i--) {
            if (list.indexOf(list.get(i)) < i) {
                list.remove(i);
            }
        }
    }
}
