package com.prirara.renrovia.activity.discover;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Test helper: finds the nodes of an activity's Compose screens by their text and clicks or types into them. */
public final class ComposeScreen {
    private ComposeScreen() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lays the window out again (a Robolectric window does not re-run layout for lazy lists by itself). */
    static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        List<View> roots = new ArrayList<>();
        collect(decor, roots);
        for (View root : roots) {
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) v.forceLayout();
        }
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        idle();
    }

    static List<SemanticsNode> nodes(Activity activity) {
        layout(activity);
        return nodes(activity.getWindow().getDecorView());
    }

    /** The nodes of the Compose views under a view of another window (a dialog's). */
    static List<SemanticsNode> nodes(View top) {
        List<View> roots = new ArrayList<>();
        collect(top, roots);
        List<SemanticsNode> nodes = new ArrayList<>();
        for (View root : roots) {
            nodes.addAll(SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) root).getSemanticsOwner(), true, true));
        }
        return nodes;
    }

    private static void collect(View v, List<View> out) {
        if (v instanceof RootForTest) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A user reaches the node (as Reach does for a view): at least half of it lies in its window. */
    private static void reached(SemanticsNode node, View window) {
        androidx.compose.ui.geometry.Rect b = node.getBoundsInWindow();
        float w = Math.min(b.getRight(), window.getWidth()) - Math.max(b.getLeft(), 0);
        float h = Math.min(b.getBottom(), window.getHeight()) - Math.max(b.getTop(), 0);
        if (w * 2 < Math.min(b.getWidth(), window.getWidth()) || h * 2 < Math.min(b.getHeight(), window.getHeight()) || w <= 0 || h <= 0) {
            throw new AssertionError("'" + text(node) + "' (" + b + ") lies outside its " + window.getWidth() + "x" + window.getHeight() + " window");
        }
    }

    static String text(SemanticsNode node) {
        SemanticsConfiguration c = node.getConfig();
        StringBuilder b = new StringBuilder();
        if (c.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : c.get(SemanticsProperties.INSTANCE.getText())) b.append(s.getText());
        }
        if (c.contains(SemanticsProperties.INSTANCE.getEditableText())) b.append(c.get(SemanticsProperties.INSTANCE.getEditableText()).getText());
        return b.toString();
    }

    /** The texts the screen shows, in order. */
    public static List<String> texts(Activity activity) {
        layout(activity);
        return texts(activity.getWindow().getDecorView());
    }

    /** The words of the Compose nodes under top (a screen's or a dialog's window). */
    static List<String> texts(View top) {
        List<String> out = new ArrayList<>();
        for (SemanticsNode n : nodes(top)) out.add(text(n));
        return out;
    }

    @SuppressWarnings("unchecked")
    public static void click(Activity activity, String text) {
        for (SemanticsNode n : nodes(activity)) {
            SemanticsConfiguration c = n.getConfig();
            if (text(n).contains(text) && c.contains(SemanticsActions.INSTANCE.getOnClick())) {
                reached(n, activity.getWindow().getDecorView());
                ((Function0<Boolean>) ((AccessibilityAction<?>) c.get(SemanticsActions.INSTANCE.getOnClick())).getAction()).invoke();
                idle();
                return;
            }
        }
        throw new AssertionError("no clickable '" + text + "' in " + texts(activity));
    }

    /** A finger's tap at the middle of the clickable node that shows text: a touch down and up through its window. */
    static void tap(Activity activity, String text) {
        layout(activity);
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Types into the first text field of the screen. */
    @SuppressWarnings("unchecked")
    public static void type(Activity activity, String value) {
        for (SemanticsNode n : nodes(activity)) {
            SemanticsConfiguration c = n.getConfig();
            if (c.contains(SemanticsActions.INSTANCE.getSetText())) {
                reached(n, activity.getWindow().getDecorView());
                ((Function1<AnnotatedString, Boolean>) ((AccessibilityAction<?>) c.get(SemanticsActions.INSTANCE.getSetText())).getAction())
                        .invoke(new AnnotatedString(value, new ArrayList<>(), new ArrayList<>()));
                idle();
                return;
            }
        }
        throw new AssertionError("no text field in " + texts(activity));
    }

    /** Types into the first text field under view and presses its keyboard action (Send). */
    @SuppressWarnings("unchecked")
    static void typeAndSend(View view, String value) {
        for (SemanticsNode n : nodes(view)) {
            SemanticsConfiguration c = n.getConfig();
            if (c.contains(SemanticsActions.INSTANCE.getSetText())) {
                reached(n, view.getRootView());
                ((Function1<AnnotatedString, Boolean>) ((AccessibilityAction<?>) c.get(SemanticsActions.INSTANCE.getSetText())).getAction())
                        .invoke(new AnnotatedString(value, new ArrayList<>(), new ArrayList<>()));
                idle();
                ((Function0<Boolean>) ((AccessibilityAction<?>) c.get(SemanticsActions.INSTANCE.getOnImeAction())).getAction()).invoke();
                idle();
                return;
            }
        }
        throw new AssertionError("no text field under " + view);
    }

    /** A finger's tap at the middle of the clickable node under top (a screen's or a dialog's window) that shows text. */
    public static void tap(View top, String text) {
        for (SemanticsNode n : nodes(top)) {
            if (text(n).contains(text) && n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                reached(n, top);
                androidx.compose.ui.geometry.Rect b = n.getBoundsInWindow();
                long at = android.os.SystemClock.uptimeMillis();
                for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    MotionEvent e = MotionEvent.obtain(at, android.os.SystemClock.uptimeMillis(), action, (b.getLeft() + b.getRight()) / 2, (b.getTop() + b.getBottom()) / 2, 0);
                    e.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
                    top.dispatchTouchEvent(e);
                    e.recycle();
                    idle();
                }
                return;
            }
        }
        throw new AssertionError("no clickable '" + text + "' in " + texts(top));
    }
}
