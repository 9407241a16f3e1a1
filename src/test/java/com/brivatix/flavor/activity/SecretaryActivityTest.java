/*
 * Registers two users at TestServer and has the second follow the first. It then switches the
 * network client's session to the first user and opens her message-group screen for group 1. The
 * test waits until the list holds a real row rather than the adapter's empty view. It then checks
 * that there is exactly one row, that the toolbar shows the group name from the intent, and that
 * the row reads as the follower's nickname plus " followed you".
 */
package com.brivatix.flavor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import api.UserApi;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.LoginEntity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * A message group (the new-friends group, 1): after another user follows her, the user's group screen lists the
 * notice the server stand-in made for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class SecretaryActivityTest {

    @Test
    public void listsTheFollowNotice() throws Exception {
        LoginEntity star = TestServer.register("13807000021");
        LoginEntity fan = TestServer.register("13807000022");
        // The follow is sent before the session is switched to the star below, so it is made as
        // the fan.
        UserApi.follow(star.getName()).blockingFirst();
        String nickname = TestServer.stored("users", fan.getName()).get("nickname").getAsString();
        // From here on, requests go out as the star, whose group screen must show the notice.
        EVBaseNetworkClient.Companion.getInstance().setSession(star.getSessionId(), star.getName());

        Intent intent = new Intent().putExtra("EXTRA_KEY_MESSAGE_GROUP_ID", "1").putExtra("EXTRA_KEY_MESSAGE_GROUP_NAME", "New friends");
        SecretaryActivity activity = Robolectric.buildActivity(SecretaryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // BaseQuickAdapter counts its empty view as an item, so a count above zero is not enough
        // on its own; the first item's view type must also differ from EMPTY_VIEW.
        idleUntil(() -> list.getAdapter().getItemCount() > 0
                && list.getAdapter().getItemViewType(0) != com.chad.library.adapter.base.BaseQuickAdapter.EMPTY_VIEW);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("New friends", Reach.seen((TextView) activity.findViewById(R.id.custom_tool_bar).findViewById(R.id.tv_title)).getText().toString());

        // Runs pending main-looper work so that the row at position 0 is bound before its view
        // holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(nickname + " followed you", Reach.seen((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.msg_content_tv)).getText().toString());
    }

    /**
     * Advances the main looper's clock by 100 ms per round, for up to 100 rounds, with a 50 ms
     * real sleep between rounds. On timeout it returns quietly, leaving the asserts after it to
     * fail.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list's auto refresh starts after its animation
            Thread.sleep(50);
        }
    }
}
