/*
 * Starts the app's launcher activity under Robolectric with native graphics and reports what it
 * shows. The test resolves the MAIN/LAUNCHER activity through the package manager, builds it and
 * sets it up, then idles the main looper. It prints the decor view tree through dump, and the
 * latest dialog's tree when one is showing, then writes a PNG of the decor view. dump walks the
 * hierarchy depth first; for a ComposeView it also lists the texts found by composeTexts and
 * collect in the Compose semantics tree.
 */
package com.prirara.renrovia;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start command (README): starts the MAIN/LAUNCHER activity of AndroidManifest.xml under Robolectric,
 * with the manifest's Application, prints what the screen shows and writes target/launch.png.
 * Not part of `mvn test` (its name does not end in Test): run it as `mvn -q test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void startsLauncherActivity() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        System.out.println("application: " + ctx.getClass().getName());
        // setPackage limits the query to this app, so no other package's launcher can be picked.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        assertFalse("no launcher activity in the manifest", found.isEmpty());
        // When the manifest declares more than one launcher activity, the first match is taken.
        String name = found.get(0).activityInfo.name;
        System.out.println("launcher activity: " + name);
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        // try-with-resources closes the controller once the dump and the screenshot are done.
        try (ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, main).setup()) {
            // setup() brings the activity to resumed; idling then runs the work it posted, such as
            // a dialog, before the tree is read.
            shadowOf(Looper.getMainLooper()).idle();
            View root = c.get().getWindow().getDecorView();
            dump(root, 0);
            // A dialog has its own window outside the activity's decor view, so it is dumped
            // separately, indented one level.
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog:");
                dump(dialog.getWindow().getDecorView(), 1);
            }
            // Math.max(1, …) keeps createBitmap from getting a zero size when the decor view has
            // no width or height.
            Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            // A relative path, so the file lands under target/ in the directory the tests run
            // from.
            File out = new File("target/launch.png");
            try (FileOutputStream os = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("screenshot: " + out.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        }
    }

    static void dump(View v, int depth) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        // A view without an id prints by class alone. An id with no resource entry makes the
        // lookup throw; that is ignored, so the line still prints.
        if (v.getId() != View.NO_ID) {
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception ignored) { }
        }
        if (v.getVisibility() != View.VISIBLE) sb.append(" (hidden)");
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof ComposeView) sb.append(" compose texts=").append(composeTexts((ComposeView) v));
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each child prints one level deeper, giving one line per view in tree order.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }

    /** All Text semantics below a ComposeView (no compose ui-test artifact is served). */
    static List<String> composeTexts(ComposeView cv) {
        List<String> out = new ArrayList<>();
        // With no child there is no composed root view to read semantics from, so the list stays
        // empty.
        if (cv.getChildCount() == 0) return out;
        // The first child is cast to ViewRootForTest to reach its semantics owner; the unmerged
        // tree keeps each Text node separate instead of merging it into its parent.
        collect(((ViewRootForTest) cv.getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        return out;
    }

    private static void collect(SemanticsNode node, List<String> out) {
        // A node may carry several strings under Text; all are added, then the children are
        // visited depth first.
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) out.add(s.getText());
        }
        for (SemanticsNode c : node.getChildren()) collect(c, out);
    }
}
