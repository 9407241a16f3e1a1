package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;

/**
 * A compose tip: tells the user why the fragments chosen cannot be composed (too few or too many); the
 * confirm button closes it.
 */
public class ComposeTipDialog extends Dialog {

    private final TextView messageView;

    public ComposeTipDialog(@NonNull Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_compose_fail_layout);
        messageView = findViewById(R.id.tv_compose_tool);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
    }

    public void showMessage(String message) {
        messageView.setText(message);
        show();
    }
}
