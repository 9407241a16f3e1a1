package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;

/**
 * Tells that a tool cannot be used with the number of pieces chosen; its one button closes it.
 */
public class NotEnoughDialog extends Dialog {

    private final TextView messageView;

    public NotEnoughDialog(@NonNull Context context) {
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
        messageView = findViewById(R.id.text_message);
        findViewById(R.id.btn_submit).setOnClickListener(v -> dismiss());
    }

    /** Shows the dialog with the given message. */
    public void showMessage(String message) {
        messageView.setText(message);
        show();
    }
}
