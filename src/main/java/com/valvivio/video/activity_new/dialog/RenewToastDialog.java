/*
 * Transparent, non-cancellable popup with no dimming behind it, which closes itself three seconds
 * after each show. show queues a delayed message on DismissHandler, and the handler dismisses the
 * dialog when that message arrives. Every dismiss removes any message still in the queue, so it
 * cannot close a later showing.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;

import java.lang.ref.SoftReference;

public class RenewToastDialog extends Dialog {

    DismissHandler handler;
    /**
     * The what code of the delayed dismissal message; removeDismissMessage clears only messages
     * that carry this code.
     */
    public static int dismissMessage = 1;

    public RenewToastDialog(@NonNull Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.view_show_select_renew_toast_layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowAttributes = window.getAttributes();
            windowAttributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            windowAttributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            // Turns off dimming behind the popup, and the transparent background leaves only the
            // layout visible.
            windowAttributes.dimAmount = 0.0f;
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(windowAttributes);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        handler = new DismissHandler(this);
    }

    public void removeDismissMessage() {
        if (handler != null) {
            handler.removeMessages(dismissMessage);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        removeDismissMessage();
    }

    @Override
    public void show() {
        super.show();
        if (handler == null) {
            handler = new DismissHandler(this);
        }
        // 3000 ms after this call the handler dismisses the dialog, unless dismiss has already run
        // and removed the message.
        handler.sendEmptyMessageDelayed(dismissMessage, 3000);
    }

    static class DismissHandler extends Handler {
        /**
         * A soft reference, so a queued message does not keep the dialog strongly reachable; if
         * the reference has been cleared, the message does nothing.
         */
        private SoftReference<RenewToastDialog> dialogRef;

        public DismissHandler(RenewToastDialog dialog) {
            dialogRef = new SoftReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RenewToastDialog dialog = dialogRef.get();
            if (dialog != null) {
                dialog.dismiss();
            }

        }
    }
}
