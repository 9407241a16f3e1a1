package com.valvivio.video.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Base of the older fragments: mActivity is the host activity while the fragment is attached; a loading
 * dialog can be shown over it.
 */
public class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected Context context;
    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        dismissLoadingDialog();
        loadingDialog = null;
        super.onDetach();
        mActivity = null;
    }

    public void showLoadingDialog(@StringRes int messageRes, boolean canceledOnTouchOutside, boolean cancelable) {
        showLoadingDialog(getString(messageRes), canceledOnTouchOutside, cancelable);
    }

    public void showLoadingDialog(String message, boolean canceledOnTouchOutside, boolean cancelable) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(mActivity);
        }
        loadingDialog.setMessage(message);
        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Sizes a spacer view to the status bar height, for layouts drawn under the status bar. */
    protected void setStatusHeight(View statusView) {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusView == null || resourceId <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        if (params != null) {
            params.height = getResources().getDimensionPixelSize(resourceId);
            statusView.setLayoutParams(params);
        }
    }

    /** Colours the host screen's status bar. */
    protected void setStatusBarColor2(@ColorRes int colorRes) {
        if (mActivity == null) {
            return;
        }
        Window window = mActivity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(mActivity, colorRes));
    }
}
