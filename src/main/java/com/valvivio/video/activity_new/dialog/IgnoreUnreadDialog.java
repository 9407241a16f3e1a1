package com.valvivio.video.activity_new.dialog;

import android.content.Context;
import android.view.View;

import com.valvivio.video.dialog.ClearConfirmDialog;

/**
 * Asks before every unread conversation is marked read: confirm closes the dialog and reports to
 * the listener, cancel only closes it.
 */
public class IgnoreUnreadDialog extends ClearConfirmDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public IgnoreUnreadDialog(Context context, final OnConfirmListener listener) {
        super(context);
        setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onConfirm();
            }
        });
    }
}
