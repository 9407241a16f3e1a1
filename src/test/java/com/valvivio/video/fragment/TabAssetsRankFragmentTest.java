/*
 * Tests the assets rank tab against TestServer in a bare FragmentActivity. The first test makes a
 * registered user go live and has a second user buy a gift for them in that room. It then polls
 * the rank adapter until the star's row appears, calls openRankItem with its index and checks the
 * player intent that results. The second test loads the tab with no prepared data, waits for the
 * first page's rows, scrolls away and back, and taps the sent checkbox.
 */
package com.valvivio.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import api.LiveRepository;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.repository.hibi.GiftRepository;
import com.valvivio.video.adapter.NewAssetsRankListAdapter;
import com.valvivio.video.bean.NewAssetsRankUserEntity;
import com.valvivio.video.view.recycler.PullToLoadView;

import app.chat.AppPrefs;
import json.OkGoConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.TestServer;
import zeus.ShadowZeusApp;

/** The assets rank tab: an anchor who is live and was given gifts is listed; picking them opens their room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class TabAssetsRankFragmentTest {

    @Test
    public void pickingALiveAnchorOpensTheirRoom() throws Exception {
        LoginEntity star = TestServer.register("13808000001");
        // The room id is kept to compare with the extra on the player intent.
        String vid = LiveRepository.INSTANCE
                .startLive(null, "Rank tab", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst().getVid();
        TestServer.register("13808000002");
        // A single purchase in the live studio scene, aimed at the star's name and room; the 2 and
        // 3 are passed as given.
        GiftRepository.INSTANCE.hibiAppGiftBuy(GiftRepository.SceneEnum.LIVE_STUDIO, GiftRepository.BuyTypeEnum.SINGLE,
                star.getName(), 2, 3, vid, null, null).blockingFirst();
        OkGoConfig.getInstance().setApplication((Application) RuntimeEnvironment.getApplication());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabAssetsRankFragment fragment = new TabAssetsRankFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        NewAssetsRankListAdapter adapter = (NewAssetsRankListAdapter)
                ((PullToLoadView) activity.findViewById(R.id.pull_load_view)).getRecyclerView().getAdapter();
        int index = -1;
        // Polls up to 200 rounds of 50 ms. index stays -1 until a row with the star's name
        // appears, and openRankItem then gets that row's position.
        for (int i = 0; i < 200 && index < 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            List<NewAssetsRankUserEntity> rows = adapter.getList();
            for (int j = 0; j < rows.size(); j++) {
                // Rows are matched by name, the only id of the star the test holds.
                if (star.getName().equals(rows.get(j).getName())) index = j;
            }
        }

        fragment.openRankItem(index);
        // The shadow records the intent instead of starting the player, so its class name and
        // extra can be read directly.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        // The player class is named as a string, so this test does not import that activity.
        assertEquals("com.valvivio.video.activity.PlayerActivity", started.getComponent().getClassName());
        assertEquals(vid, started.getStringExtra("extra_video_id"));
    }

    @Test
    public void tappingSentWithOnlyThePodiumListedSelectsIt() throws Exception {
        TestServer.start();
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()); // as YZBApplication keeps it from the start
        OkGoConfig.getInstance().setApplication((Application) RuntimeEnvironment.getApplication());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TabAssetsRankFragment()).commitNow();
        // The recycler is taken from PullToLoadView, the widget that holds the tab's list.
        RecyclerView list = ((PullToLoadView) activity.findViewById(R.id.pull_load_view)).getRecyclerView();
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 2; i++) { // the filter and podium rows come once the first page is loaded
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        list.scrollToPosition(1); // the user looks at the podium below the filters, then goes back up
        shadowOf(Looper.getMainLooper()).idle();
        // Each scroll is followed by an idle so its layout pass runs before the next step.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();

        CheckBox send = activity.findViewById(R.id.cb_assets_rank_send);
        Reach.tap(send);
        // One tap must leave the checkbox checked even though the list holds only the filter and
        // podium rows.
        assertTrue(send.isChecked());
    }
}
