/*
 * Checks that InstantKillConfirmDialog comes back after activity recreation and that its left
 * button dismisses the restored copy. The dialog is built with fixed strings and shown on the
 * activity's fragment manager. It is found through confirmation() both before and after
 * recreate(), and the controller takes the screen through the rest of its lifecycle at the end.
 */
package com.talteren.bridge.dialog;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import zeus.ShadowZeusApp;

/** The instant-kill confirmation open while its screen is recreated (a rotation) comes back, and its cancel closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class InstantKillConfirmDialogTest {

    @Test
    public void confirmationComesBackWhenTheScreenIsRecreated() throws Exception {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new InstantKillConfirmDialog.InstantKillConfirmBuilder(screen.get().getSupportFragmentManager())
                .setTargetName("Anchor").setCostCoins("100").setCurrentCoins("50").build().show();
        idleUntil(() -> confirmation(screen.get()) != null);
        screen.recreate();
        idleUntil(() -> confirmation(screen.get()) != null);
        // Looked up again after recreate(), because the instance shown earlier has been replaced
        // by a restored one.
        Reach.tap(confirmation(screen.get()).requireView().findViewById(R.id.btn_left));
        // The wait ends only once the dialog has been removed or its view destroyed.
        idleUntil(() -> confirmation(screen.get()) == null);
        assertNull(confirmation(screen.get()));
        // Ends the lifecycle so the recreated activity does not outlive the test.
        screen.pause().stop().destroy();
    }

    /**
     * Returns the top-level confirmation that has a view, or null; null covers both the time
     * before it is restored and after it is cancelled.
     */
    private static InstantKillConfirmDialog confirmation(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof InstantKillConfirmDialog && f.getView() != null) return (InstantKillConfirmDialog) f;
        }
        return null;
    }

    /**
     * Up to 100 passes of idling plus a 50 ms sleep; on timeout it returns quietly and the next
     * assertion fails.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
