package com.brivatix.video.activity_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import api.FansApi;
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
 * My fans groups: the group I joined (bought at the server stand-in) shows as one row with the group's name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class MyFansGroupActivityTest {

    @Test
    public void listsTheJoinedGroup() throws Exception {
        LoginEntity star = TestServer.register("13900000191");
        TestServer.register("13900000192");
        FansApi.buyFans(star.getName(), null, 1).blockingFirst(); // the option of type 1, as FansGroupModel sends it
        String groupName = FansApi.getJoinedGroups(0, 20).blockingFirst().getList().get(0).getGroupName();

        MyFansGroupActivity activity = Robolectric.buildActivity(MyFansGroupActivity.class).setup().get();
        RecyclerView joined = activity.findViewById(R.id.JoinRecycler_view);
        idleUntil(() -> joined.getAdapter().getItemCount() > 0);
        assertEquals(1, joined.getAdapter().getItemCount());

        assertEquals(groupName, Reach.seen((TextView) joined.getChildAt(0).findViewById(R.id.tv_group_name)).getText().toString());
        String kind = Reach.seen((TextView) joined.getChildAt(0).findViewById(R.id.tv_accompany)).getText().toString();
        org.junit.Assert.assertTrue(kind, kind.matches("Quiet fan · Expires in \\d+ days")); // the option of type 1
    }

    /** A user who has joined no group: the empty view shows, and gives way to the own group on its tab. */
    @Test
    public void ownGroupTabHidesTheEmptyJoinedList() throws Exception {
        TestServer.register("13900000191"); // the first case's star: he joins no group
        MyFansGroupActivity activity = Robolectric.buildActivity(MyFansGroupActivity.class).setup().get();
        View empty = activity.findViewById(R.id.empty_layout);
        RecyclerView mine = activity.findViewById(R.id.MineRecycler_view);
        idleUntil(() -> empty.isShown() && mine.getAdapter().getItemCount() > 0);
        Reach.seen(empty);

        Reach.tap(activity.findViewById(R.id.tv_mine_group));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(empty.isShown());
        Reach.seen(mine.getChildAt(0));
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
