/*
 * Base dialog that inflates a subclass layout, binds its views, sizes itself to full width and
 * content height, centers itself, and then calls initViews. A lazily created handler passes
 * messages to onMessage. dismiss cancels tagged network requests and removes pending messages
 * before closing.
 */
package com.valvivio.video.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.prirara.renrovia.R;

import java.lang.ref.WeakReference;

public abstract class FullScreenDialog extends Dialog {

    protected Context context;

    protected DialogHandler handler;

    public FullScreenDialog(@NonNull Context context) {
        super(context, R.style.Dialog_FullScreen);
        this.context = context;
        // getLayoutId and initViews run inside this constructor, before subclass field
        // initializers, so they must not depend on subclass fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected void initViews() {
    }


    protected Handler getHandler() {
        if (handler == null) {
            // The handler binds to the looper of the thread that first calls this; a thread
            // without a looper throws.
            handler = new DialogHandler(this);
        }
        return handler;
    }

    @Override
    public void dismiss() {
        com.lzy.okgo.OkGo.getInstance().cancelTag(this);
        if (handler != null) {
            // A null token removes every pending message and callback, so none reaches onMessage
            // after dismissal.
            handler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
    }

    protected void setSize(int width, int height) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void onShow() {
    }

    protected void onMessage(Message msg) {
    }

    // Holds the dialog weakly so pending messages do not leak it
    private static class DialogHandler extends Handler {
        private WeakReference<FullScreenDialog> dialog;

        public DialogHandler(FullScreenDialog dialog) {
            this.dialog = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages for a dialog that has already been collected are dropped.
            FullScreenDialog d = dialog.get();
            if (d != null) {
                d.onMessage(msg);
            }
        }
    }
}
