/*
 * Exercises NobleCenterFragment against TestServer. One test buys the first level shown, then
 * checks the stored level and the coin balance. The other seeds a held level with an end time and
 * checks the open button's label. Both tests add the fragment to android.R.id.content with
 * commitNow and wait for the tab layout to fill before acting. openDialog finds the purchase
 * confirmation among the fragments' children, and idleUntil runs the main looper between checks.
 */
package com.talteren.bridge.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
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
 * Noble centre: the levels come from the server stand-in as tabs; opening the shown level and confirming buys it
 * with the user's coins (the price paid, the level's rebate given back); the level held shows the date it runs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class NobleCenterFragmentTest {

    @Test
    public void openingTheShownLevelBuysItWithCoins() throws Exception {
        LoginEntity me = TestServer.register("13900007321");
        // Reads the starting balance so the final check is relative to whatever coins registration
        // grants.
        long coins = TestServer.stored("users", me.getName()).get("ecoin").getAsLong();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, NobleCenterFragment.Factory.create(false, null)).commitNow();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        idleUntil(() -> tabs.getTabCount() > 0);
        // The first tab's label is the expected first level, which the purchase below must store
        // as level 1.
        assertEquals("骑士", tabs.getTabAt(0).getText().toString());

        // One idle runs the dialog's show transaction before openDialog looks for it.
        Reach.tap(activity.findViewById(R.id.btn_open));
        shadowOf(Looper.getMainLooper()).idle();
        View confirm = openDialog(activity).requireView().findViewById(R.id.btn_confirm);
        Reach.tap(confirm);

        // Polls until the stored user record gains nobleLevel, which marks the purchase as
        // written.
        idleUntil(() -> TestServer.stored("users", me.getName()).has("nobleLevel"));
        JsonObject stored = TestServer.stored("users", me.getName());
        assertEquals(1, stored.get("nobleLevel").getAsInt());
        // Worked example: from a starting balance of 1000 the balance must end at 1000 - 600 + 300
        // = 700, the price taken and the rebate given back.
        assertEquals(coins - 600 + 300, stored.get("ecoin").getAsLong());
    }

    @Test
    public void heldLevelShowsItsRenewalDate() throws Exception {
        LoginEntity me = TestServer.register("13900007322");
        // Ten days ahead, at 86,400,000 ms per day, so the level is still held when the screen
        // loads.
        long end = System.currentTimeMillis() + 10 * 86_400_000L;
        // Seeded straight into the stored user before the fragment is added, so its first load
        // already sees a held level.
        TestServer.stored("users", me.getName()).addProperty("nobleLevel", 1);
        TestServer.stored("users", me.getName()).addProperty("nobleEnd", end);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, NobleCenterFragment.Factory.create(false, null)).commitNow();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        idleUntil(() -> tabs.getTabCount() > 0);

        // Formatted with the default locale and time zone, so the expected label follows the same
        // device settings as the screen.
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date(end));
        assertEquals("续费(" + date + "到期)", Reach.seen((android.widget.TextView) activity.findViewById(R.id.btn_open)).getText().toString());
    }

    /**
     * Returns the first DialogFragment child of any top-level fragment; unlike the other lookups
     * it fails at once with an AssertionError instead of returning null.
     */
    private static DialogFragment openDialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof DialogFragment) return (DialogFragment) child;
            }
        }
        throw new AssertionError("no confirm dialog shown");
    }

    /**
     * Up to 100 passes of idling plus a 50 ms sleep, then it returns without failing.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
