/*
 * Detects the soft keyboard opening and closing for an activity. After every global layout of the
 * decor view, it measures the height of the window's visible display frame. The first layout only
 * records a baseline. After that, a drop of more than 200 pixels is reported to the listener as
 * onShow with the drop, and a rise of more than 200 as onHide with the rise.
 */
package com.valvivio.video.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

public class ActivityKeyboardWatcher {

    private View rootView;

    /**
     * Visible frame height at the last reported change; 0 until the first layout stores the
     * baseline.
     */
    private int lastHeight;

    private ActivityKeyboardListener listener;

    public ActivityKeyboardWatcher(@NonNull Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int newHeight = rect.height();
                if (lastHeight == 0) {
                    lastHeight = newHeight;
                    return;
                }
                if (lastHeight == newHeight) {
                    return;
                }
                // Changes of 200 or less leave lastHeight as it was, so they add up: from 1800, a
                // layout at 1700 is ignored and a later one at 1550 reports onShow(250).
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

    public void setListener(ActivityKeyboardListener listener) {
        this.listener = listener;
    }

    public interface ActivityKeyboardListener {

        void onShow(int high);

        void onHide(int lowed);
    }
}
