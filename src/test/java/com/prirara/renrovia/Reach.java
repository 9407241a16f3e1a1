package com.prirara.renrovia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

/**
 * What a user reaches on a phone's screen (robolectric.properties: w360dp-h780dp): a view that a job's user taps,
 * types into or reads is shown, and lies in its window once its scrolling parents have scrolled to it.
 */
public final class Reach {

    private Reach() {
    }

    /** Scrolls the view's scrolling parents to it and fails unless at least half of it then lies in its window. */
    public static <T extends View> T seen(T view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(name(view) + " is not shown", view.isShown());
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect visible = new Rect();
        boolean any = view.getGlobalVisibleRect(visible);
        View root = view.getRootView();
        assertTrue(name(view) + " (" + view.getWidth() + "x" + view.getHeight() + ") lies outside its "
                        + root.getWidth() + "x" + root.getHeight() + " window: visible " + visible,
                any && visible.intersect(0, 0, root.getWidth(), root.getHeight())
                        && visible.width() * 2 >= Math.min(view.getWidth(), root.getWidth())
                        && visible.height() * 2 >= Math.min(view.getHeight(), root.getHeight()));
        return view;
    }

    /** A user's tap: the view is reached as {@link #seen} says, then clicked. */
    public static boolean tap(View view) {
        return seen(view).performClick();
    }

    private static String name(View view) {
        try {
            return view.getClass().getSimpleName() + " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return view.getClass().getSimpleName();
        }
    }
}
