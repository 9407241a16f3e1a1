/*
 * Exercises youth mode end to end. The confirm helper opens the second password step with the
 * first entry in its "data0" extra, types the second entry and taps submit. The password tests
 * then poll the stored user record for "teenPassword" and inspect which activity the screen
 * started. Turning the mode off goes through TeenagerOutActivity with the same digits. Two more
 * tests check the words and targets of the intro screen and of the home notice dialog.
 */
package com.brivatix.video.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.common.util.Md5Util;
import com.renrovia.network.bean.LoginEntity;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * Youth mode, second password step: the same 4 digits again set the password at the server stand-in and open the
 * youth-mode list; other digits set nothing. Leaving youth mode with the same password turns it off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class TeenagerStart2ActivityTest {

    @Test
    public void samePasswordTurnsYouthModeOn() throws Exception {
        LoginEntity user = TestServer.register("13807000041");
        TeenagerStart2Activity activity = confirm("1234", "1234");

        idleUntil(() -> TestServer.stored("users", user.getName()).has("teenPassword"));
        // The stored value is the Md5Util digest of the digits, not the digits themselves, so the
        // comparison hashes "1234" the same way.
        assertEquals(Md5Util.getMD5("1234"), TestServer.stored("users", user.getName()).get("teenPassword").getAsString());
        // peek leaves the started intent queued, so getNextStartedActivity below can still consume
        // and check it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(TeenagerListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherPasswordSetsNothing() throws Exception {
        LoginEntity user = TestServer.register("13807000042");
        TeenagerStart2Activity activity = confirm("1234", "4321");

        // Nothing is expected to happen here, so there is no condition to wait for. The test idles
        // a fixed ten rounds, about half a second, before checking that nothing was stored.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(TestServer.stored("users", user.getName()).has("teenPassword"));
        // A null next intent means the mismatched entry started no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void youthModeTurnsOffWithItsPassword() throws Exception {
        LoginEntity user = TestServer.register("13807000043");
        TeenagerStart2Activity start = confirm("1234", "1234");
        idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        // Consumes the youth list intent, so it is not left queued on the start screen.
        shadowOf(start).getNextStartedActivity(); // the youth list

        TeenagerOutActivity out = Robolectric.buildActivity(TeenagerOutActivity.class).setup().get(); // as the youth list opens it
        // The same four digits that were set above are typed to leave youth mode.
        Reach.seen((EditText) out.findViewById(R.id.edt)).setText("1234");
        assertEquals("Turn off teen mode", Reach.seen((TextView) out.findViewById(R.id.tv_submit_word)).getText().toString());
        Reach.tap(out.findViewById(R.id.submit));

        // The stored password is removed asynchronously, so the test waits for the key to
        // disappear.
        idleUntil(() -> !TestServer.stored("users", user.getName()).has("teenPassword"));
        assertFalse(TestServer.stored("users", user.getName()).has("teenPassword"));
        // Leaving youth mode finishes this screen and starts MainActivity, which the next
        // assertion checks.
        idleUntil(out::isFinishing);
        assertEquals(com.prirara.renrovia.activity.MainActivity.class.getName(),
                shadowOf(out).getNextStartedActivity().getComponent().getClassName());
    }

    /** The intro screen reads what youth mode asks for, and its button's word leads to the password. */
    @Test
    public void introReadsItsWordsAndOpensThePassword() {
        TeenagerStartBeforeActivity intro = Robolectric.buildActivity(TeenagerStartBeforeActivity.class).setup().get();
        // The intro text is only required to be visible; its wording is not compared.
        Reach.seen(intro.findViewById(R.id.tv_intro));
        assertEquals("Set password", Reach.seen((TextView) intro.findViewById(R.id.tv_submit_word)).getText().toString());
        Reach.tap(intro.findViewById(R.id.submit));
        // The submit button leads to the first password step, TeenagerStartActivity.
        assertEquals(TeenagerStartActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    /** The home's youth notice reads what youth mode is, and its button's word opens the password. */
    @Test
    public void homeNoticeReadsItsWordsAndOpensYouthMode() {
        TeenagerStartBeforeActivity home = Robolectric.buildActivity(TeenagerStartBeforeActivity.class).setup().get();
        // The notice is built and shown directly against a started activity, so its started
        // intents land on that activity's shadow.
        com.brivatix.video.mvp.widget.TeenagersDView notice = new com.brivatix.video.mvp.widget.TeenagersDView(home, home);
        notice.show(); // as HomePageDialogManager shows it
        // The infoTime text only has to be non-empty; its exact wording is not pinned.
        assertFalse(Reach.seen((TextView) notice.findViewById(R.id.infoTime)).getText().toString().isEmpty());
        assertEquals("Got it", Reach.seen((TextView) notice.findViewById(R.id.tv_submit_word)).getText().toString());
        assertEquals("Turn on teen mode", Reach.seen((TextView) notice.findViewById(R.id.tv_go_word)).getText().toString());
        Reach.tap(notice.findViewById(R.id.goTv));
        assertEquals(TeenagerStartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Tapping the go button must also dismiss the notice.
        assertFalse(notice.isShowing());
    }

    /**
     * first reaches the screen through the "data0" extra, and second is typed into the edit field.
     * For example, "1234" then "4321" is a mismatch and must store nothing.
     */
    private static TeenagerStart2Activity confirm(String first, String second) {
        Intent intent = new Intent().putExtra("data0", first);
        TeenagerStart2Activity activity = Robolectric.buildActivity(TeenagerStart2Activity.class, intent).setup().get();
        Reach.seen((EditText) activity.findViewById(R.id.edt)).setText(second);
        int[] last = null; // the four password dots stand side by side in a row
        for (int dot : new int[]{R.id.pswd1, R.id.pswd2, R.id.pswd3, R.id.pswd4}) {
            int[] at = new int[2];
            Reach.seen(activity.findViewById(dot)).getLocationInWindow(at);
            // Each dot must share the previous dot's vertical position and lie strictly to its
            // right in window coordinates. The first dot passes because last is still null.
            assertTrue(last == null || (at[1] == last[1] && at[0] > last[0]));
            last = at;
        }
        assertEquals("Confirm", Reach.seen((TextView) activity.findViewById(R.id.tv_submit_word)).getText().toString());
        // Submitting returns at once; callers poll for the asynchronous outcome.
        Reach.tap(activity.findViewById(R.id.submit));
        return activity;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // idle() runs only tasks already due and does not advance the paused clock; the sleep
            // lets other threads post their results.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
