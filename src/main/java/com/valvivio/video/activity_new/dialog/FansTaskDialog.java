/*
 * Shows a fan-task prompt whose visible actions depend on two flags given to setTaskState, which
 * also shows the dialog. The give-gift and open-task clicks go to the FansTaskListener, and the
 * not-now button only closes the dialog.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.prirara.renrovia.R;

public class FansTaskDialog extends Dialog{
    private AppCompatTextView titleText;
    private AppCompatTextView anchorUnopenText;
    private AppCompatTextView giveGiftButton;
    private AppCompatTextView openTaskButton;
    private AppCompatTextView unopenNowButton;
    private FansTaskListener listener;

    public FansTaskDialog(@NonNull Context context, FansTaskListener listener) {
        super(context, R.style.NoTitle_Dialog);
        this.listener = listener;
        setContentView(R.layout.dialog_fans_task);
        initView();
    }

    private void initView() {
        titleText = (AppCompatTextView) findViewById(R.id.tv_fans_task_title);
        anchorUnopenText = (AppCompatTextView) findViewById(R.id.tv_anchor_unopen_task);
        giveGiftButton = (AppCompatTextView) findViewById(R.id.tv_give_gift);
        openTaskButton = (AppCompatTextView) findViewById(R.id.open_task);
        unopenNowButton = (AppCompatTextView) findViewById(R.id.tv_unopen_now);
        // With no listener, the click does nothing and the dialog stays open. Otherwise the dialog
        // closes before the listener is called.
        giveGiftButton.setOnClickListener(v -> {
            if (listener != null) {
                dismiss();
                listener.onGiveGift();
            }
        });
        // Does not dismiss the dialog, so closing it after opening the task is left to the
        // listener.
        openTaskButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOpenTask();
            }
        });
        unopenNowButton.setOnClickListener(v -> dismiss());
    }

    /**
     * Shows the dialog and then sets visibility. inTask with unOpen false shows the open and
     * not-now buttons. inTask with unOpen true hides all four views. When inTask is false, unOpen
     * true shows the gift button and unOpen false shows the unopened text. The other of those two
     * views is not hidden, so it keeps whatever visibility it already had.
     */
    public void setTaskState(boolean inTask, boolean unOpen) {
        super.show();
        if (inTask) {
            giveGiftButton.setVisibility(View.GONE);
            anchorUnopenText.setVisibility(View.GONE);
            if (!unOpen) {
                openTaskButton.setVisibility(View.VISIBLE);
                unopenNowButton.setVisibility(View.VISIBLE);
            } else {
                openTaskButton.setVisibility(View.GONE);
                unopenNowButton.setVisibility(View.GONE);
            }
        } else {
            openTaskButton.setVisibility(View.GONE);
            unopenNowButton.setVisibility(View.GONE);
            if (unOpen) {
                giveGiftButton.setVisibility(View.VISIBLE);
            } else {
                anchorUnopenText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Has effect only while the dialog is showing, so call it after setTaskState. It overloads
     * Dialog.setTitle with a String parameter.
     */
    public void setTitle(String title) {
        if (isShowing()) {
            titleText.setText(title);
        }
    }

    public interface FansTaskListener {
        void onOpenTask();
        void onGiveGift();
    }
}
