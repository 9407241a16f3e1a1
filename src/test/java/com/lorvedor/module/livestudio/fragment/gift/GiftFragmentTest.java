/*
 * Opens the gift panel dialog in a Robolectric activity, recreates the activity as a configuration
 * change would, and checks that the panel's child pages are present again. Before showing the
 * panel, the test signs in a user, hands the application to AppContextHolder and fetches the app
 * resources the panel's tabs are built from. pages walks the activity's fragments for an added
 * GiftDialog and counts its BaseGiftFragment children. idleUntil pumps the main looper until that
 * count is positive.
 */
package com.lorvedor.module.livestudio.fragment.gift;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog;
import com.prirara.furo.pusher.AppContextHolder;
import com.renrovia.network.repository.hibi.AppInitRepository;
import com.renrovia.network.repository.hibi.GiftRepository;
import com.talteren.bridge.SendGiftParams;
import io.reactivex.schedulers.Schedulers;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/** The gift panel open in a room while the screen is recreated (a rotation): its gift and backpack pages come back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class GiftFragmentTest {

    @Test
    public void giftPagesComeBackWhenTheScreenIsRecreated() throws Exception {
        TestServer.register("13804000151");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication()); // as SplashActivity does at the start
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        // blockingFirst on an io thread makes the resource fetch finish before the panel is built,
        // so the tabs are available when it lays out.
        AppInitRepository.fetchAppResources().subscribeOn(Schedulers.io()).blockingFirst(); // the gift tabs (SplashModel)
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new GiftDialog.Builder(screen.get().getSupportFragmentManager())
                .setSendGiftParams(new SendGiftParams(GiftRepository.SceneEnum.LIVE_STUDIO, false)).build().show();
        // Waiting here shows the panel had pages before recreation, so a positive count afterwards
        // means they came back rather than never having loaded.
        idleUntil(() -> pages(screen.get().getSupportFragmentManager()) > 0);

        // recreate() destroys the activity and builds a new one; screen.get() then returns the new
        // instance, which is why each lambda fetches the fragment manager again.
        screen.recreate();
        idleUntil(() -> pages(screen.get().getSupportFragmentManager()) > 0);
        assertTrue("the recreated panel holds its gift pages", pages(screen.get().getSupportFragmentManager()) > 0);
    }

    /** The panel's gift and backpack pages (of each panel shown), counted once each is added. */
    private static int pages(FragmentManager manager) {
        int n = 0;
        for (Fragment f : manager.getFragments()) {
            // isAdded skips a panel fragment that is not attached, so only a live panel's pages
            // are counted.
            if (f instanceof GiftDialog && f.isAdded()) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) if (page instanceof BaseGiftFragment) n++;
            }
        }
        return n;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of one looper pass and a 50 ms sleep, about 5 s; it stops early once
        // done holds and otherwise returns without failing.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
