package com.prirara.renrovia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.robolectric.util.ReflectionHelpers;

/**
 * What a user reaches on a phone's screen (robolectric.properties: w360dp-h780dp): a view that a job's user taps,
 * types into or reads is shown, and lies in its window once its scrolling parents have scrolled to it.
 */
public final class Reach {

    /** How long a finger rests on the screen, and how long a tap's click then takes to run. */
    private static final Duration FINGER = Duration.ofMillis(50);

    private Reach() {
    }

    /** Scrolls the view's scrolling parents to it and fails unless at least half of it then lies in its window. */
    public static <T extends View> T seen(T view) {
        visible(view);
        return view;
    }

    private static Rect visible(View view) {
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
        return visible;
    }

    /**
     * A finger's tap: the view is reached as {@link #seen} says, then a touch down and up at the centre of its shown
     * part is sent through its window. Fails when another view there takes the touch (one that lies over it); returns
     * false when nothing there takes it.
     */
    public static boolean tap(View view) {
        Rect visible = visible(view);
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, visible.exactCenterX(),
                visible.exactCenterY(), 0);
        down.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        boolean taken = root.dispatchTouchEvent(down); // a screen may answer false and still pass the touch on
        View taker = root;
        for (Object target; taker instanceof ViewGroup
                && (target = ReflectionHelpers.getField(taker, "mFirstTouchTarget")) != null; ) {
            taker = ReflectionHelpers.getField(target, "child");
        }
        taken |= taker != root;
        assertTrue(name(taker) + " lies over " + name(view) + " and takes its tap",
                !taken || within(taker, view) || within(view, taker));
        shadowOf(Looper.getMainLooper()).idleFor(FINGER); // the finger rests, the screen draws its pressed state
        MotionEvent up = MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                visible.exactCenterX(), visible.exactCenterY(), 0);
        up.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(FINGER); // the click runs after the next frame, as on a phone
        return taken;
    }

    /** Whether the view is the other one or lies inside it. */
    private static boolean within(View view, View other) {
        for (Object at = view; at instanceof View; at = ((View) at).getParent()) {
            if (at == other) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        try {
            return view.getClass().getSimpleName() + " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return view.getClass().getSimpleName();
        }
    }
}
