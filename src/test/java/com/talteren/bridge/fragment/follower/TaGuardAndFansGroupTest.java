package com.talteren.bridge.fragment.follower;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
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
 * An anchor's guardian and fans group pages (FollowersDialog's "TA" pages): the option chosen among the tabs is the
 * one bought, at its price in coins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class TaGuardAndFansGroupTest {

    @Test
    public void chosenGuardianOptionIsBought() throws Exception {
        LoginEntity anchor = TestServer.register("13900007331");
        LoginEntity me = TestServer.register("13900007332");
        long coins = TestServer.stored("users", me.getName()).get("ecoin").getAsLong();
        Fragment page = TaGuardFragment.Factory.create(anchor.getName(), "Anchor", "", null);
        FragmentActivity activity = show(page);

        chooseSecondTabAndOpen(activity);
        idleUntil(() -> TestServer.stored("guardians", anchor.getName()) != null);
        assertEquals(2, TestServer.stored("guardians", anchor.getName()).getAsJsonObject(me.getName()).get("level").getAsInt());
        assertEquals(coins - 900, TestServer.stored("users", me.getName()).get("ecoin").getAsLong());
        assertSuccessShown(page);
    }

    @Test
    public void chosenFansGroupOptionIsBought() throws Exception {
        LoginEntity anchor = TestServer.register("13900007333");
        LoginEntity me = TestServer.register("13900007334");
        long coins = TestServer.stored("users", me.getName()).get("ecoin").getAsLong();
        Fragment page = TaFansGroupFragment.Companion.newInstance(anchor.getName(), "Anchor", "", null);
        FragmentActivity activity = show(page);

        chooseSecondTabAndOpen(activity);
        idleUntil(() -> TestServer.stored("fansGroups", anchor.getName()).getAsJsonObject("members").has(me.getName()));
        JsonObject member = TestServer.stored("fansGroups", anchor.getName()).getAsJsonObject("members").getAsJsonObject(me.getName());
        assertEquals(2, member.get("fansType").getAsInt());
        assertEquals(coins - 270, TestServer.stored("users", me.getName()).get("ecoin").getAsLong());
        assertSuccessShown(page);
    }

    /** The app's answer to the purchase: its success dialog on the page (read before the test ends). */
    private static void assertSuccessShown(Fragment page) throws InterruptedException {
        BooleanSupplier shown = () -> page.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof androidx.fragment.app.DialogFragment);
        idleUntil(shown);
        org.junit.Assert.assertTrue(shown.getAsBoolean());
    }

    private static FragmentActivity show(Fragment page) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return activity;
    }

    private static void chooseSecondTabAndOpen(FragmentActivity activity) throws InterruptedException {
        RecyclerView tabs = activity.findViewById(R.id.recycler_view_tab);
        idleUntil(() -> tabs.getAdapter().getItemCount() > 1);
        Reach.tap(tabs.findViewHolderForAdapterPosition(1).itemView);
        Reach.tap(activity.findViewById(R.id.btn_open));
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
