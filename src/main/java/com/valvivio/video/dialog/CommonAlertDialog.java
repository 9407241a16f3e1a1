/*
 * A centred, full-width alert dialog that shows a message with cancel and submit buttons.
 * ButterKnife binds the message view and routes both buttons to onClick. onClick calls the
 * matching ConfirmCallback method when a callback is set, then dismisses the dialog in every case.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirara.renrovia.R;

public class CommonAlertDialog extends Dialog {
    @BindView(R.id.message)
    TextView mTvMessage;

    private ConfirmCallback callback;

    public CommonAlertDialog(@NonNull Context context, String message, ConfirmCallback callback) {
        super(context, R.style.NoTitle_Dialog);
        // The content view must be set before ButterKnife.bind so the views exist to be found, and
        // binding must happen before mTvMessage is used below.
        setContentView(R.layout.dialog_common_alert_layout);
        this.callback = callback;
        ButterKnife.bind(this);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        mTvMessage.setText(message);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_suxbmit})
    public void onClick(View view) {
        // Each id is checked independently, and dismiss runs for both buttons even when callback
        // is null.
        if (view.getId() == R.id.btn_cancel) {
            if (null != callback) {
                callback.onCancel();
            }
        }
        if (view.getId() == R.id.btn_suxbmit) {
            if (null != callback) {
                callback.onConfirm();
            }
        }
        dismiss();
    }

    /**
     * Receives which button closed the dialog. Exactly one method fires per button press, before
     * dismissal.
     */
    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }
}
