/*
 * Gives dialogs a shared loading indicator, shown over the dialog through the DialogUtils progress
 * dialog. The indicator is made on the first showLoading call and reused after that, and
 * hideLoading dismisses it.
 */
package com.valvivio.video.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.valvivio.video.utils.DialogUtils;

public class BaseDialog extends Dialog {
    private Context context;
    protected Dialog progressDialog;

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Shows nothing unless the dialog's context is an Activity that is not finishing. The message
     * and cancel flags only apply when the progress dialog is first created; later calls just show
     * the existing one.
     */
    protected void showLoading(String message, boolean outsideCancelAble, boolean cancelAble) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity != null && !activity.isFinishing()) {
            if(progressDialog == null){
                progressDialog = DialogUtils.createProgressDialog(activity, message, outsideCancelAble, cancelAble);
                progressDialog.setCancelable(cancelAble);
                progressDialog.setCanceledOnTouchOutside(outsideCancelAble);
            }
            progressDialog.show();
        }
    }

    /**
     * Only dismisses, and keeps the instance so the next showLoading reuses it.
     */
    protected void hideLoading(){
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }
}
