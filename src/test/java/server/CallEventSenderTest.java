/*
 * Registers a user, fires CallEventSender.start, then polls TestServer's stored call_start logs
 * until one entry carries that user's name. Each round idles the main looper and sleeps 50 ms, for
 * up to 100 rounds. logged scans the whole stored list again on every round.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.google.gson.JsonArray;
import com.renrovia.network.bean.LoginEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import report.CallEventSender;
import zeus.ShadowZeusApp;

/** A 1:1 call screen's start event (BaseCallActivity: CallEventSender.start) reaches the log server with the caller's name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class CallEventSenderTest {

    @Test
    public void callStartIsLoggedForTheSignedInUser() throws Exception {
        LoginEntity me = TestServer.register("13806000002");
        // start gets only the application context; the user left signed in by register is the one
        // expected in the log.
        new CallEventSender(RuntimeEnvironment.getApplication()).start();

        for (int i = 0; i < 100 && !logged(me.getName()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(true, logged(me.getName()));
    }

    /**
     * Matches on each stored entry's name field, so entries from other users in the same list are
     * passed over.
     */
    private static boolean logged(String name) {
        JsonArray events = TestServer.storedList("logs", "call_start");
        for (int i = 0; i < events.size(); i++) {
            if (name.equals(events.get(i).getAsJsonObject().get("name").getAsString())) return true;
        }
        return false;
    }
}
