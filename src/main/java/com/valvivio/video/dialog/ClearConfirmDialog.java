/*
 * Centred, full-width confirmation dialog for a clear action, which the back key or an outside tap
 * also closes. The cancel button only closes it. The confirm button does nothing until a caller
 * attaches a listener through setConfirmListener.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.prirara.renrovia.R;

public class ClearConfirmDialog extends Dialog {
    // 清空提示框
    private AppCompatTextView tvCancel;
    private AppCompatTextView tvConfirm;

    public ClearConfirmDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        this.setContentView(R.layout.dialog_clear_notificaion);
        Window window = this.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        this.initViews();
    }

    /**
     * The dialog does not close itself on confirm, so the given listener must call dismiss if the
     * dialog should close. Each call replaces the previous listener.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        if (this.tvConfirm != null)
            this.tvConfirm.setOnClickListener(listener);

    }

    private void initViews() {
        // The views are looked up after setContentView inside the constructor, so tvConfirm is set
        // before any caller can reach setConfirmListener.
        this.tvCancel = this.findViewById(R.id.tv_cancel);
        this.tvConfirm = this.findViewById(R.id.tv_confirm);
        this.tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClearConfirmDialog.this.dismiss();
            }
        });
    }
}
