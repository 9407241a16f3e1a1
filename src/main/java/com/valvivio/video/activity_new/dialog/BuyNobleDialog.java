/*
 * Centered, cancellable confirm dialog whose message is set at the moment it is shown; the confirm
 * button is handed to the caller's listener, and the cancel button closes the dialog.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;

public class BuyNobleDialog extends Dialog {

    TextView contentText;

    public BuyNobleDialog(@NonNull Context context, final View.OnClickListener confirmListener) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_buy_noble_layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        }
        contentText = (TextView) findViewById(R.id.tv_content);
        TextView cancelText = (TextView) findViewById(R.id.tv_cancel);
        TextView confirmText = (TextView) findViewById(R.id.tv_confirm);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed here, so closing it after a confirm is up to the
                // listener. The listener is called without a null check and must be non-null.
                confirmListener.onClick(view);
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Shows the dialog first and then sets the text, so each call replaces the message left by the
     * previous call.
     */
    public void showMessage(String msg) {
        super.show();
        contentText.setText(msg);
    }
}
