/*
 * Drives the room's red envelope dialog inside a Robolectric activity against the in-process
 * TestServer, and compares the viewer's stored coin balance before and after each send. The anchor
 * is registered and starts the room first. The viewer is registered last, so the viewer is the
 * user signed in when the dialog sends. coins reads the balance straight from the server's users
 * store. idleUntil pumps the main looper so the dialog's network answers get delivered.
 */
package com.lorvedor.module.livestudio.dialog.envelope;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import api.LiveRepository;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.lorvedor.evlivemodule.net.response.StartLiveEntity;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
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
 * Room red envelope: a viewer fills in coins, count and wish in the room's red envelope dialog and sends it; the
 * coins leave his balance at the server stand-in, and a count that exceeds the coins is refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class SendRedEnvelopeDialogTest {

    @Test
    public void sentEnvelopeIsPaidFromTheViewersCoins() throws Exception {
        // The anchor must be registered before startLive so the room is created under the anchor's
        // account rather than the viewer's.
        TestServer.register("13804000001");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Envelopes", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        LoginEntity viewer = TestServer.register("13804000002");
        // The balance is read before the dialog opens, so both assertions compare against the same
        // baseline.
        long before = coins(viewer);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SendRedEnvelopeDialog dialog = new SendRedEnvelopeDialog(activity.getSupportFragmentManager(), live.getVid());
        dialog.show();
        // show() commits the dialog fragment asynchronously, so its view exists only after the
        // main looper has run that transaction.
        idleUntil(() -> dialog.getView() != null);
        Thread.sleep(500); // the dialog fetches the balance it checks against
        // The condition never holds, so this pumps the looper for all 60 rounds, about 3 s, to
        // deliver the balance answer fetched during the sleep above.
        idleUntil(() -> false);

        View root = dialog.requireView();
        ((EditText) Reach.seen(root.findViewById(R.id.e_coin_number_et))).setText("3");
        ((EditText) Reach.seen(root.findViewById(R.id.red_pack_number_et))).setText("5");
        Reach.tap(root.findViewById(R.id.btn_send_red_pack_tv));
        // A fixed pause and one looper pass are used instead of idleUntil because the expected
        // outcome is that nothing changes, so there is no condition to wait for.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("more envelopes than coins is refused", before, coins(viewer));

        ((EditText) Reach.seen(root.findViewById(R.id.e_coin_number_et))).setText("100");
        ((EditText) Reach.seen(root.findViewById(R.id.red_pack_message_et))).setText("Good luck");
        Reach.tap(root.findViewById(R.id.btn_send_red_pack_tv));
        // Waits until the server has deducted exactly 100; on timeout the loop just returns and
        // the assertion below reports the actual balance.
        idleUntil(() -> coins(viewer) == before - 100);
        assertEquals(before - 100, coins(viewer));
    }

    private static long coins(LoginEntity user) {
        // Reads the ecoin field of the stored user record by name, so it reflects the server's
        // state rather than what the dialog displays.
        return TestServer.stored("users", user.getName()).get("ecoin").getAsLong();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 60 rounds of one looper pass and a 50 ms sleep, about 3 s; it returns silently
        // on timeout and leaves the caller's assertion to fail.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
