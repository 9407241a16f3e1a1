/*
 * Drives the moment gift ranking screen under Robolectric. It registers a user, loads the start
 * resources, publishes a moment and opens DiscoverGiftRankListActivity with that moment as an
 * extra. It then clicks 送Ta礼物, waits for the GiftDialog and for a filled gift list, taps the first
 * gift and the confirm button, and polls TestServer's giftLog for an entry whose tid matches the
 * moment. Every wait is a bounded loop of sleep and main-looper idle, so a stall ends in a failed
 * assertion rather than a hang.
 */
package com.prirara.renrovia.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prirara.furo.pusher.AppContextHolder;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.repository.hibi.AppInitRepository;
import io.reactivex.schedulers.Schedulers;
import androidx.fragment.app.Fragment;
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog;
import com.prirara.renrovia.activity.discover.gift_rank.DiscoverGiftRankListActivity;
import com.renrovia.network.bean.DiscoverItemEntity;
import com.renrovia.network.repository.hibi.DiscoverRepository;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * A moment's gift ranking: 送Ta礼物 opens the gift panel for the moment's author, with the gift tabs of the start's
 * resources; the gift chosen is given to the moment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class DiscoverGiftRankListTest {

    @Test
    public void sendGiftButtonGivesTheMomentAGift() throws Exception {
        TestServer.register("13803000005");
        // Sets the application context before the resources are fetched, as the start of the app
        // does; the class comment says the gift panel's tabs come from those resources.
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication()); // as SplashActivity does at the start
        // subscribeOn moves the fetch to the io scheduler, and blockingFirst holds the test until
        // its first value arrives.
        AppInitRepository.fetchAppResources().subscribeOn(Schedulers.io()).blockingFirst(); // the start's resources (SplashModel)
        DiscoverRepository.INSTANCE.publishDiscover("送礼物的动态", null, null, null, null, null, "", "[]", "[\"礼物\"]", true)
                .blockingFirst();
        // The test takes the list's first entry as the moment it just published.
        DiscoverItemEntity moment = DiscoverRepository.INSTANCE.discoverList(0).blockingFirst().getList().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoverGiftRankListActivity.class)
                .putExtra("EXTRA_DISCOVER_ITEM_ENTITY", moment);
        DiscoverGiftRankListActivity activity = Robolectric.buildActivity(DiscoverGiftRankListActivity.class, intent).setup().get();

        ComposeScreen.click(activity, "送Ta礼物");
        GiftDialog dialog = null;
        // Up to 100 rounds of 100 ms. The fragments are scanned after each idle because the
        // click's work runs on the main looper.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(100);
            ComposeScreen.idle();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof GiftDialog) dialog = (GiftDialog) f;
            }
        }
        assertNotNull("gift panel", dialog);
        assertTrue(dialog.isAdded());
        RecyclerView gifts = null; // the first page of the panel's first tab (the start's gift menu)
        // Up to 200 rounds of 50 ms. The loop keeps going while the pager or its RecyclerView is
        // missing, has no adapter, or holds no items.
        for (int i = 0; i < 200 && (gifts == null || gifts.getAdapter() == null || gifts.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            ComposeScreen.idle();
            View pager = dialog.requireView().findViewById(R.id.view_pager_2);
            gifts = pager == null ? null : pager.findViewById(R.id.recycler_view);
        }
        RecyclerView shown = gifts;
        for (int i = 0; i < 200 && shown.findViewHolderForAdapterPosition(0) == null; i++) { // laid out at the next frame
            Thread.sleep(50);
            ComposeScreen.idle();
        }
        Reach.tap(shown.findViewHolderForAdapterPosition(0).itemView); // the user taps the first gift
        ComposeScreen.idle();
        Reach.tap(dialog.requireView().findViewById(R.id.btn_confirm));
        JsonObject given = null;
        for (int i = 0; i < 200 && given == null; i++) {
            Thread.sleep(50);
            ComposeScreen.idle();
            // An entry without a tid gives null, so equals is false for it instead of throwing; if
            // several entries match, the last one is kept.
            for (JsonElement g : TestServer.storedList("giftLog", "all")) {
                if (moment.getTid().equals(g.getAsJsonObject().has("tid") ? g.getAsJsonObject().get("tid").getAsString() : null)) given = g.getAsJsonObject();
            }
        }
        assertNotNull("the moment got the gift", given);
        // The first gift of the first tab is expected to have giftId "1".
        assertEquals("1", given.get("giftId").getAsString());
    }
}
