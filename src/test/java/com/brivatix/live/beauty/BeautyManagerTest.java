/*
 * Two checks on the BeautyManager singleton under Robolectric. The first starts TestServer and
 * initialises the manager with callbacks that record each result as text. It waits for a result
 * and expects only a not-ready result, with no error. Opening the beauty dialog after that must
 * show the not-supported toast and attach no fragment. The second check sets the smoothing
 * intensity and reads it back from the primary nodes beside their other values. It also checks
 * that getBeautyNodes holds no node whose type is primary.
 */
package com.brivatix.live.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.brivatix.live.beauty.enums.ComposeNodeType;
import com.lorvedor.module.livestudio.dialog.BeautyDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import model.BeautyNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * The anchor's beauty panel: the effect engine's licence is refused (stand-in), so beauty never gets ready and the
 * panel says it is not supported instead of opening; the intensities the anchor sets are kept per node.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class BeautyManagerTest {

    @Test
    public void beautyPanelIsRefusedWithoutLicence() throws Exception {
        TestServer.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        // Both callbacks append to the same list, so the single assert below checks the count, the
        // order and the kind of the results together.
        BeautyManager.getInstance().init(activity, ready -> { results.add("ready " + ready); return Unit.INSTANCE; },
                error -> { results.add("error " + error); return Unit.INSTANCE; });
        idleUntil(() -> !results.isEmpty());
        assertEquals(List.of("ready false"), results);
        assertFalse(BeautyManager.getInstance().isReady());

        // The dialog is built and shown through the activity's fragment manager; because the
        // manager is not ready, it must refuse instead of attaching.
        new BeautyDialog.BeautyDialogBuilder(activity.getSupportFragmentManager()).build().show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不支持美颜", ShadowToast.getTextOfLatestToast());
        // An empty fragment list proves the dialog never attached.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void intensitiesAreKeptPerNode() {
        BeautyManager manager = BeautyManager.getInstance();
        // Only smoothing is set here; the other two primary values are whatever the manager
        // already holds, as the list below expects.
        manager.setIntensity(ComposeNodeType.BEF_BEAUTY_SMOOTH, 0.9f);

        List<String> primary = new ArrayList<>();
        for (BeautyNode node : manager.getPrimaryNodes()) primary.add(node.getName() + " " + node.getValue());
        // Each entry is a node's name and value, in the order getPrimaryNodes returns them.
        assertEquals(List.of("美白 0.35", "磨皮 0.9", "锐化 0.3"), primary);
        for (BeautyNode node : manager.getBeautyNodes()) assertFalse(node.getType().getPrimary());
    }

    /** Runs the main looper (where the results arrive) until done, for at most 15 s. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Stops as soon as done holds. On timeout it returns quietly, so the assert after it
        // reports the failure.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
