package com.brivatix.flavor.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.LoginEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * The home rank list's top three, filled as MainDiscoverRankListFragment does: each slot shows the nickname, the
 * sex badge and the live mark, and offers a follow button on everyone but the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class RankListTop3ViewTest {

    @Test
    public void slotsShowTheRankedUsersAndNoFollowButtonOnMyself() throws Exception {
        LoginEntity me = TestServer.register("13900000071");
        RankListTop3View view = new RankListTop3View(RuntimeEnvironment.getApplication(), null);

        view.setFirstRank("someone", false, null, 0, "Star", "female", "12", null, null, null, true);
        view.setSecondRank(me.getName(), false, null, 0, "Me", "male", "3", null, null, null, false);

        assertEquals("Star", ((TextView) view.findViewById(R.id.tv_nickname_1)).getText().toString());
        assertEquals("Me", ((TextView) view.findViewById(R.id.tv_nickname_2)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.badges_view_1).findViewById(R.id.sex_view).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.first_living).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.second_living).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.follow_button_1).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.follow_button_2).getVisibility());
    }

    /**
     * A slot's follow button on a followed user unfollows him; the stand-in answers with his follow state after it (data
     * false), which the button reads as not done: once loading ends, the followed look shows again.
     */
    @Test
    public void followButtonShowsALookOnceItsAnswerCame() throws Exception {
        LoginEntity star = TestServer.register("13900000072");
        TestServer.register("13900000073");
        api.UserApi.follow(star.getName()).blockingFirst();
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RankListTop3View view = new RankListTop3View(host, null);
        android.widget.ScrollView page = new android.widget.ScrollView(host); // as the rank list scrolls it
        page.addView(view);
        host.setContentView(page);
        view.setFirstRank(star.getName(), true, null, 0, "Star", "female", "12", null, null, null, false);

        View button = view.findViewById(R.id.follow_button_1);
        com.prirara.renrovia.Reach.tap(button);
        View loading = button.findViewById(R.id.loading_view);
        for (int i = 0; i < 200 && (loading.getVisibility() == View.VISIBLE || !button.isEnabled()); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.GONE, loading.getVisibility());
        com.prirara.renrovia.Reach.seen(button.findViewById(R.id.cl_followed_view));
    }
}
