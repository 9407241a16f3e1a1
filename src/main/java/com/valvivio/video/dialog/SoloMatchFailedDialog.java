/*
 * A centred, full-width dialog that tells the user no anchor is free. Its one button closes the
 * dialog and then passes the click on to the retry listener. The listener is read at click time,
 * so setRetryListener may be called at any point before the tap.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;

/**
 * Shown when a one-to-one call match finds no anchor: a message and one button, which closes the
 * dialog and then runs the retry listener when one is set.
 */
public class SoloMatchFailedDialog extends Dialog {

    /**
     * Stays null until setRetryListener is called. While it is null the button only dismisses the
     * dialog.
     */
    private View.OnClickListener retryListener;

    public SoloMatchFailedDialog(@NonNull Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_common_confirm_layout);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        TextView message = findViewById(R.id.text_message);
        message.setText("No anchor is free right now, please try again later");
        // The dialog is dismissed before the listener runs. The listener receives the button view
        // v as its argument.
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            dismiss();
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        });
    }

    public void setRetryListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
    }
}
