package com.prirara.renrovia.activity.discover;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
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

/** A moment's gift ranking: 送Ta礼物 opens the gift panel for the moment's author. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class DiscoverGiftRankListTest {

    @Test
    public void sendGiftButtonOpensGiftPanel() throws Exception {
        TestServer.register("13803000005");
        DiscoverRepository.INSTANCE.publishDiscover("送礼物的动态", null, null, null, null, null, "", "[]", "[\"礼物\"]", true)
                .blockingFirst();
        DiscoverItemEntity moment = DiscoverRepository.INSTANCE.discoverList(0).blockingFirst().getList().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoverGiftRankListActivity.class)
                .putExtra("EXTRA_DISCOVER_ITEM_ENTITY", moment);
        DiscoverGiftRankListActivity activity = Robolectric.buildActivity(DiscoverGiftRankListActivity.class, intent).setup().get();

        ComposeScreen.click(activity, "送Ta礼物");
        GiftDialog dialog = null;
        for (int i = 0; i < 20 && dialog == null; i++) {
            Thread.sleep(100);
            ComposeScreen.idle();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof GiftDialog) dialog = (GiftDialog) f;
            }
        }
        assertNotNull("gift panel", dialog);
        assertTrue(dialog.isAdded());
    }
}
