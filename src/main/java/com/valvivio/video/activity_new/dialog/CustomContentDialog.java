/*
 * A confirm dialog that shows a text message with cancel and confirm buttons. It is sized to 80%
 * of screen width and closes only through those buttons. setContent sets the message and the
 * listener. Either button reports to the listener, if one was given, and then dismisses. release
 * unbinds the views.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prirara.renrovia.R;

public class CustomContentDialog extends Dialog {
    private Unbinder unbinder;
    @BindView(R.id.tv_content)
    TextView TvContent;

    private ContentDialogListener listener;


    public CustomContentDialog(@NonNull Context context) {
        super(context);

        setContentView(R.layout.dialog_custom_content);
        unbinder = ButterKnife.bind(this);

        Window window = getWindow();
        if (window != null) {
            // The display metrics give the pixel width used for sizing. On a screen 1080 pixels
            // wide, the dialog becomes 864 pixels wide.
            DisplayMetrics d = new DisplayMetrics();
            WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            m.getDefaultDisplay().getMetrics(d);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = (int) (d.widthPixels * 0.8f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        // The back key and taps outside the dialog do not close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    /**
     * A null listener means the buttons only dismiss the dialog.
     */
    public void setContent(String content, ContentDialogListener listener) {
        TvContent.setText(content);
        this.listener = listener;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                this.dismiss();
                break;
            case R.id.tv_confirm:
                if (listener != null) {
                    listener.onConfirm();
                }
                this.dismiss();
                break;
        }
    }

    /**
     * A second call throws from the binding's already-cleared check.
     */
    public void release() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public interface ContentDialogListener {
        void onCancel();
        void onConfirm();
    }
}
