/*
 * Reports the soft keyboard opening and closing for the window that holds a given view. After each
 * global layout, it compares the visible display frame height with the last reported height. A
 * drop of over 200 pixels calls onShow with the drop, a rise of over 200 calls onHide with the
 * rise, and the first layout only records the baseline.
 */
package com.valvivio.video.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

public class ViewKeyboardWatcher {

    private View rootView;

    private int lastHeight;

    private ViewKeyboardListener listener;

    public ViewKeyboardWatcher(@NonNull View view) {
        rootView = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int newHeight = rect.height();
                // 0 means no baseline yet; a change of 200 or less is ignored and keeps the old
                // value, so from 1800 a later 1550 reports onShow(250).
                if (lastHeight == 0) {
                    lastHeight = newHeight;
                    return;
                }
                if (lastHeight == newHeight) {
                    return;
                }
                if ((lastHeight - newHeight) > 200) { // high > 200 ---> opened.

                    if (listener != null) {
                        listener.onShow(lastHeight - newHeight);
                    }

                    lastHeight = newHeight;
                } else if (newHeight - lastHeight > 200) { // lowed > 200 ---> hide.

                    if (listener != null) {
                        listener.onHide(newHeight - lastHeight);
                    }

                    lastHeight = newHeight;
                }
            }
        });
    }

    public void setListener(ViewKeyboardListener listener) {
        this.listener = listener;
    }

    public interface ViewKeyboardListener {

        void onShow(int high);

        void onHide(int lowed);
    }
}
