/*
 * Shows a centred, non-cancelable dialog announcing a finished task. showFinish starts a handler
 * loop that writes a countdown into the confirm button once a second and dismisses the dialog when
 * it reaches zero. dismiss, whether from the loop or the confirm click, removes any pending tick.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;

import java.lang.ref.SoftReference;

public class TaskFinishDialog extends Dialog {
    /**
     * Seconds left before auto-dismiss, reset to 5 by each showFinish.
     */
    private int countDown = 5;
    private CountDownHandler countDownHandler;
    private TextView getTaskText;
    private TextView confirmText;

    public TaskFinishDialog(@NonNull Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_task_finish_layout);
        getTaskText = findViewById(R.id.tv_task_get);
        confirmText = findViewById(R.id.tv_task_confirm);
        confirmText.setOnClickListener(v -> dismiss());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (countDownHandler != null) {
            // stop the pending countdown ticks
            countDownHandler.removeCallbacksAndMessages(null);
        }
    }

    public void showFinish(String getTask) {
        getTaskText.setText(getTask);
        countDown = 5;
        // The no-argument Handler binds to the calling thread's looper, so showFinish must run on
        // a thread that has one.
        countDownHandler = new CountDownHandler(this);
        // The first tick runs at once, so the label reads 5, then 4, 3, 2 and 1 a second apart,
        // and the dialog closes on the sixth tick about 5 seconds in.
        countDownHandler.sendEmptyMessage(0);
        super.show();
    }

    /**
     * Holds the dialog only through a SoftReference, so a pending message does not keep the dialog
     * strongly reachable.
     */
    static class CountDownHandler extends Handler {

        private SoftReference<TaskFinishDialog> dialogRef;

        public CountDownHandler(TaskFinishDialog dialog) {
            super();
            dialogRef = new SoftReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TaskFinishDialog dialog = dialogRef.get();
            if (dialog != null) {
                // Shows the current value, then decrements it and schedules the next tick one
                // second later.
                if (dialog.countDown <= 0) {
                    dialog.dismiss();
                } else {
                    dialog.confirmText.setText(dialog.getContext().getString(R.string.count_down_sure, dialog.countDown));
                    dialog.countDown -= 1;
                    sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    }
}
