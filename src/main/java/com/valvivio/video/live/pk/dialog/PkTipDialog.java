/*
 * Modal confirm/cancel prompt that neither the back key nor an outside touch can dismiss. Cancel
 * dismisses it. Confirm only forwards the click to the caller's listener and leaves the dialog
 * open, so the caller decides when to dismiss it.
 */
package com.valvivio.video.live.pk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;

public class PkTipDialog extends Dialog{
    public PkTipDialog(@NonNull Context context, View.OnClickListener listener) {
        super(context, R.style.Dialog_FullScreen);
        setContentView(R.layout.dialog_pk_tip_layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView confirm = findViewById(R.id.tv_pk_confirm);
        TextView cancel = findViewById(R.id.tv_pk_cancel);
        // The listener is captured from the constructor argument; if it is null, tapping confirm
        // throws.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}
