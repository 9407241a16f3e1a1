/*
 * Checks the rank fragment's income list after real server activity. An anchor given the nickname
 * "Rising Star" goes live, a second user buys gifts for that room, and the fragment loads under
 * "weekall". The rows must be in non-increasing order of value, and the anchor's row must show 30.
 */
package com.valvivio.video.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import api.LiveRepository;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.repository.hibi.GiftRepository;
import com.renrovia.network.repository.hibi.UserInfoRepository;

import json.OkGoConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.TestServer;
import zeus.ShadowZeusApp;

/** The older rank page: an anchor who received gifts is in the income list with the rice rolls earned, highest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class RankDetailsFragmentTest {

    @Test
    public void incomeListShowsTheAnchorWithWhatTheGiftsEarned() throws Exception {
        // The anchor is registered first, so the profile update and startLive that follow apply to
        // this user.
        LoginEntity star = TestServer.register("13900000781");
        // Sets the nickname that the list's name column is later matched against.
        UserInfoRepository.INSTANCE.updateProfile(null, null, null, null, "Rising Star").blockingFirst();
        String vid = LiveRepository.INSTANCE
                .startLive(null, "Rank me", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst().getVid();
        // A second user is registered to do the buying.
        TestServer.register("13900000782");
        // three "Heart" gifts of 10 coins
        GiftRepository.INSTANCE.hibiAppGiftBuy(GiftRepository.SceneEnum.LIVE_STUDIO, GiftRepository.BuyTypeEnum.SINGLE,
                star.getName(), 2, 3, vid, null, null).blockingFirst();
        OkGoConfig.getInstance().setApplication((Application) RuntimeEnvironment.getApplication()); // as YZBApplication does

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RankDetailsFragment.newInstance2("weekall", true)).commitNow();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter may still be null before the first reply, so both null and empty keep the
        // loop polling, for up to 200 rounds of 50 ms.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Without a measure and a layout, the RecyclerView creates no child views and the loop
        // below would check nothing. The 100000-pixel height lets every row be laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);

        // Starting from Long.MAX_VALUE lets the first row pass; each later row must be no higher
        // than the one before it.
        long previous = Long.MAX_VALUE;
        String starValue = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            String name = text(list.getChildAt(i), R.id.ranking_user_name_tv);
            // parseLong throws on anything but plain digits, so the value column must hold a bare
            // number.
            long value = Long.parseLong(text(list.getChildAt(i), R.id.ranking_user_rank_ecoin_tv));
            assertTrue(value <= previous);
            previous = value;
            if (name.equals("Rising Star")) starValue = String.valueOf(value);
        }
        // If the anchor's row never appears, starValue stays null and the comparison with "30"
        // fails.
        assertEquals("30", starValue);
    }

    /**
     * Reads the text of the TextView with the given id inside one row.
     */
    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
