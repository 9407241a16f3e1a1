/*
 * Shows a fixed dialog layout with a message and closes when the confirm button is pressed. All
 * setup happens in the constructor, so show() can follow at once.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Centred, full-width notice with a message and one confirm button that closes it.
 */
public class CommonConfirmDialog extends Dialog {
    @BindView(R.id.text_message)
    TextView mTvMessage;

    public CommonConfirmDialog(@NonNull Context context, String message) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_common_confirm_layout);
        // Must come after setContentView, because binding looks up text_message and btn_submit in
        // the content just set; mTvMessage is null before this line.
        ButterKnife.bind(this);
        Window window = getWindow();
        // getWindow can return null, and then the layout params are skipped and the dialog keeps
        // the size from its style.
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        mTvMessage.setText(message);
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        dismiss();
    }
}
