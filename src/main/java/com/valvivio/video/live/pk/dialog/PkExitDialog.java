/*
 * Builds a centered, cancelable confirmation dialog for leaving a PK, using the shared exit layout
 * with the second confirm button shown and wired and the first one hidden. Confirming closes the
 * dialog and then passes the click on to the caller's listener. The cancel button only closes it,
 * and so do the back key and a touch outside.
 */
package com.valvivio.video.live.pk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;

public class PkExitDialog extends Dialog {

    /**
     * listener must be non-null because the confirm handler calls it without a check; it receives
     * the clicked confirm view.
     */
    public PkExitDialog(@NonNull Context context, View.OnClickListener listener) {
        super(context, R.style.Dialog_FullScreen);
        setContentView(R.layout.dialog_pk_exit_pk_layout);

        Window window = getWindow();
        if (window != null) {
            LayoutParams params = window.getAttributes();
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        TextView confirmView = (TextView) findViewById(R.id.tv_pk_confirm);
        TextView confirmView1 = (TextView) findViewById(R.id.tv_pk_confirm1);
        TextView cancelView = (TextView) findViewById(R.id.tv_pk_cancel);
        TextView tipView = (TextView) findViewById(R.id.tv_pk_tip);
        // The layout has two confirm views: tv_pk_confirm stays hidden here and only
        // tv_pk_confirm1 gets a click handler.
        cancelView.setVisibility(View.VISIBLE);
        confirmView.setVisibility(View.GONE);
        confirmView1.setVisibility(View.VISIBLE);
        tipView.setText(context.getString(R.string.exit_appoint_pk));
        cancelView.setText(R.string.wait_again);
        confirmView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs with this dialog already closed, so it
                // can open another screen or dialog without this one still on top.
                dismiss();
                listener.onClick(v);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
