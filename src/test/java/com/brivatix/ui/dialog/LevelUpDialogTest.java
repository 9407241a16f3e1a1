/*
 * Shows LevelUpDialog on a FragmentActivity driven by Robolectric's ActivityController. It
 * advances the main looper's clock to check that the notice removes itself after four seconds. One
 * case stops the screen while the timer runs and starts it again afterwards. The other recreates
 * the screen and expects the restored dialog to still close on time. Each case ends by destroying
 * the screen and idling once more.
 */
package com.brivatix.ui.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import zeus.ShadowZeusApp;

/** The level-up notice in a room closes itself after four seconds, also when its screen has stopped or been recreated. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class LevelUpDialogTest {

    @Test
    public void closesItselfWhileTheScreenIsStopped() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new LevelUpDialog(screen.get().getSupportFragmentManager(), new SpannableStringBuilder("Level 3")).showDialog();
        // A short idle lets the show transaction commit before the dialog is looked up.
        idleFor(100);
        assertNotNull(notice(screen.get()));
        screen.pause().stop(); // the user leaves the room within the four seconds
        // 4100 ms passes the four-second timeout with a margin while the screen is stopped.
        idleFor(4100);
        screen.start().resume();
        idleFor(100);
        // Null shows that the dismissal took effect even though it fell due while the screen was
        // stopped.
        assertNull(notice(screen.get()));
        screen.pause().stop().destroy();
        idleFor(100);
    }

    @Test
    public void comesBackWhenTheScreenIsRecreatedAndClosesItself() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new LevelUpDialog(screen.get().getSupportFragmentManager(), new SpannableStringBuilder("Level 3")).showDialog();
        idleFor(100);
        screen.recreate(); // a rotation within the four seconds
        idleFor(100);
        // After recreate the dialog is looked up by type on the new activity, so a restored
        // instance counts.
        assertNotNull(notice(screen.get()));
        idleFor(4100);
        assertNull(notice(screen.get()));
        screen.pause().stop().destroy();
        idleFor(100);
    }

    /**
     * Returns the first LevelUpDialog among the attached fragments, or null when none is attached.
     */
    private static LevelUpDialog notice(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LevelUpDialog) return (LevelUpDialog) f;
        }
        return null;
    }

    /**
     * Moves the main looper's clock forward and runs every task due by then; no real time passes.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
