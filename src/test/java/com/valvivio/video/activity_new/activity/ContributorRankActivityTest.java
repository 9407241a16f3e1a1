/*
 * One Robolectric test seeds the test server with an anchor's live and two viewers' gift
 * purchases. It then reads the nicknames shown on the contributor rank screen and on each of
 * ContributionListActivity's three boards. The account registered third buys with 5 where the
 * second uses 3, so every list must show its nickname first. The screen's requests go through a
 * YZBApplication swapped in by reflection over the Robolectric application, with ApiHelper reset,
 * and the after-method puts both back.
 */
package com.valvivio.video.activity_new.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.LiveRepository;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.repository.hibi.GiftRepository;
import com.valvivio.video.app.YZBApplication;

import app.net.ApiHelper;
import json.OkGoConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * The anchor's contributor rank: the viewers who gave the anchor gifts, by nickname, the one who gave more first, on the
 * older rank screen and on the day, week and month boards (which ask by anchorId, as the room's rank dialog does).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class ContributorRankActivityTest {

    /** The screen asks YZBApplication.getInstance() (ApiHelper's context): a YZBApplication over the test's application. */
    private static Object setStatic(Class<?> type, String field, Object value) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        // get(null) reads the static value before it is overwritten, and that value is what the
        // after-method restores.
        Object old = f.get(null);
        f.set(null, value);
        return old;
    }

    private Object oldApp;
    private Object oldApiHelper;

    @After
    public void restoreApplication() throws Exception {
        setStatic(YZBApplication.class, "instance", oldApp);
        setStatic(ApiHelper.class, "instance", oldApiHelper);
    }

    @Test
    public void listsTheGiver() throws Exception {
        LoginEntity anchor = TestServer.register("13807000061");
        // blockingFirst waits for the live to start and returns it; its vid ties both purchases
        // below to this live.
        String vid = LiveRepository.INSTANCE
                .startLive(null, "Contributors", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst().getVid();
        LoginEntity viewer = TestServer.register("13807000062");
        // The two purchases differ only in the fifth argument, 3 here and 5 below, and that
        // difference is what sets the expected order.
        GiftRepository.INSTANCE.hibiAppGiftBuy(GiftRepository.SceneEnum.LIVE_STUDIO, GiftRepository.BuyTypeEnum.SINGLE,
                anchor.getName(), 2, 3, vid, null, null).blockingFirst();
        LoginEntity bigger = TestServer.register("13807000063");
        GiftRepository.INSTANCE.hibiAppGiftBuy(GiftRepository.SceneEnum.LIVE_STUDIO, GiftRepository.BuyTypeEnum.SINGLE,
                anchor.getName(), 2, 5, vid, null, null).blockingFirst();
        // The expected order is the larger purchase's nickname and then the smaller one's, each
        // read from the server's stored user record.
        java.util.List<String> givers = java.util.Arrays.asList(
                TestServer.stored("users", bigger.getName()).get("nickname").getAsString(),
                TestServer.stored("users", viewer.getName()).get("nickname").getAsString());
        OkGoConfig.getInstance().setApplication((Application) RuntimeEnvironment.getApplication());
        YZBApplication app = new YZBApplication();
        java.lang.reflect.Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication());
        oldApp = setStatic(YZBApplication.class, "instance", app);
        oldApiHelper = setStatic(ApiHelper.class, "instance", null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContributorRankActivity.class)
                .putExtra("extra_user_id", anchor.getName());
        ContributorRankActivity activity = Robolectric.buildActivity(ContributorRankActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Polls until the rank request has filled the adapter, for at most 200 rounds of idle plus
        // a 50 ms sleep.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // measure(0, 0) passes UNSPECIFIED specs, and the layout then gives the list a 1080 by
        // 1920 area so it binds child rows, since texts() reads only attached children.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(givers, texts(list, R.id.contributor_tv));

        com.prirara.renrovia.activity.ContributionListActivity boards = Robolectric.buildActivity(
                com.prirara.renrovia.activity.ContributionListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.prirara.renrovia.activity.ContributionListActivity.class)
                        .putExtra("EXTRA_NAME", anchor.getName())).setup().get();
        for (int page = 0; page < 3; page++) { // day, week, month (the pager keeps all three)
            // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, which
            // defaults to the position, giving "f0", "f1" and "f2".
            long at = page;
            // A one-element array lets each round replace the found list and keeps it readable
            // after the loop.
            RecyclerView[] rows = new RecyclerView[1];
            // Stops once at least two nicknames are laid out, or after 200 rounds. rows[0] stays
            // null until the fragment and its view exist.
            for (int i = 0; i < 200 && (rows[0] == null || texts(rows[0], R.id.tv_nickname).size() < 2); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // the boards' pull-to-refresh starts
                androidx.fragment.app.Fragment board = boards.getSupportFragmentManager().findFragmentByTag("f" + at); // ViewPager2's tag
                rows[0] = board != null && board.getView() != null ? board.getView().findViewById(R.id.recycler_view) : null;
                Thread.sleep(50);
            }
            // If the board never appeared, rows[0] is still null and texts() throws instead of
            // failing the assertion.
            assertEquals("board " + page, givers, texts(rows[0], R.id.tv_nickname));
        }
    }

    /**
     * Collects the text of the view with the given id from each attached child row, in child
     * order. Rows without that view are skipped, and rows that are not laid out are never seen.
     */
    private static java.util.List<String> texts(RecyclerView list, int id) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }
}
