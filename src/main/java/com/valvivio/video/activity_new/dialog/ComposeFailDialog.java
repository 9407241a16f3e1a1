/*
 * Shows the failure result of a composition as a small centered dialog whose text is the server's
 * reason or a default message; any tap on the confirm button, back or outside closes it.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;

/**
 * description 合成失败弹窗
 */
public class ComposeFailDialog extends Dialog implements View.OnClickListener {

    private TextView confirmButton;
    /**
     * Holds the failure text, despite the tool name in its id.
     */
    private TextView toolTextView;

    public ComposeFailDialog(@NonNull Context context) {
        super(context, R.style.NoTitle_Dialog);

        setContentView(R.layout.dialog_compose_fail_layout);

        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        toolTextView = (TextView) findViewById(R.id.tv_compose_tool);

        confirmButton.setOnClickListener(this);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        }

        // Unlike the composing dialog, the result can be closed freely.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Shows first and then sets the text, so a dialog reused for another failure always shows the
     * latest reason.
     */
    public void showFailReason(String failReason) {
        super.show();

        // A null or empty reason falls back to the generic failure string resource.
        if (TextUtils.isEmpty(failReason)) {
            toolTextView.setText(R.string.fragment_compose_fail);
        } else {
            toolTextView.setText(failReason);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
