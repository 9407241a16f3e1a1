/*
 * Dialog whose window, once created, spans the full display width while its height wraps its
 * content. It is inset left and right by the full_screen_dialog_margin dimension, applied as
 * decor-view padding.
 */
package com.valvivio.video.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.prirara.renrovia.R;

public class FullScreenDialog extends Dialog {
    public FullScreenDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current window attributes means only width and height are overridden, and
        // the theme's other window settings are kept.
        layoutParams.copyFrom(getWindow().getAttributes());
        int width;
        // Either branch yields the display width in pixels. The SDK check picks getWidth() above
        // FROYO and getSize() otherwise.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            width = windowManager.getDefaultDisplay().getWidth();
        } else {
            Point size = new Point();
            windowManager.getDefaultDisplay().getSize(size);
            width = size.x;
        }
        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The side margins come from decor-view padding, not a smaller width, so the content is
        // the display width minus twice the margin.
        getWindow().getDecorView().setPadding(getContext().getResources().getDimensionPixelOffset(R.dimen.full_screen_dialog_margin), 0,
                getContext().getResources().getDimensionPixelOffset(R.dimen.full_screen_dialog_margin), 0);
        // The copied params have no effect until they are applied here, after width and height are
        // set.
        getWindow().setAttributes(layoutParams);
    }
}
