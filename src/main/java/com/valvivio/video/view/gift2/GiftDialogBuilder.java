package com.valvivio.video.view.gift2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Builds the gift-sending quantity panel as a popup window over the room: its layout, height and
 * background dim; the view callback binds the panel once its view exists.
 */
public class GiftDialogBuilder {

    public interface DialogViewCallback {
        void onViewCreated(View view, GiftDialogBuilder builder);
    }

    private Context context;
    private int layoutRes;
    private boolean focusable;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private DialogViewCallback viewCallback;
    private boolean dimEnabled;
    private PopupWindow.OnDismissListener onDismissListener;
    private PopupWindow popupWindow;

    public static GiftDialogBuilder create() {
        return new GiftDialogBuilder();
    }

    public GiftDialogBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public GiftDialogBuilder setContentView(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public GiftDialogBuilder setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public GiftDialogBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public GiftDialogBuilder setViewCallback(DialogViewCallback viewCallback) {
        this.viewCallback = viewCallback;
        return this;
    }

    public GiftDialogBuilder setDimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
        return this;
    }

    public GiftDialogBuilder setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /**
     * Inflates the layout into a popup window, undims the screen when it closes and hands the view
     * to the callback.
     */
    public GiftDialogBuilder apply() {
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, height, focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
            setScreenAlpha(1f);
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        if (viewCallback != null) {
            viewCallback.onViewCreated(view, this);
        }
        return this;
    }

    /**
     * Shows the panel at the bottom right of parent's window, bottom px above the edge; width
     * and height (when positive) size it, the height kept within the builder's.
     */
    public void show(View parent, int width, int height, int bottom, int animStyleResId) {
        if (width > 0) {
            popupWindow.setWidth(width);
        }
        if (height > 0 && (this.height <= 0 || height < this.height)) {
            popupWindow.setHeight(height);
        }
        if (animStyleResId != 0) {
            popupWindow.setAnimationStyle(animStyleResId);
        }
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.END, 0, bottom);
        if (dimEnabled) {
            setScreenAlpha(0.7f);
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void setScreenAlpha(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }
}
