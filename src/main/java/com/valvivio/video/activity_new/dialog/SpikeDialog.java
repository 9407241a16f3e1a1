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
 * Shown when the viewer asks to spike the ranking while already at its top: there is no one to
 * surpass. Its one button closes it.
 */
public class SpikeDialog extends Dialog {

    public SpikeDialog(@NonNull Context context) {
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
        message.setText("You are already at the top of this ranking, there is no one to surpass");
        findViewById(R.id.btn_submit).setOnClickListener(v -> dismiss());
    }
}
