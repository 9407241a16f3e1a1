package com.talteren.bridge.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import api.UserApi;
import com.renrovia.network.bean.LoginEntity;
import com.talteren.network.bean.FollowUserInfoEntity;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * The "my follows" list: it shows the users I follow from the server stand-in, and unfollowing or following again
 * from the list flips the row's followed state that the screen draws.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class FollowingVModelTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void followListShowsFollowedUsersAndRowsFlipOnUnfollowAndFollow() throws Exception {
        LoginEntity star = TestServer.register("13900000051");
        LoginEntity fan = TestServer.register("13900000052");
        UserApi.follow(star.getName()).blockingFirst();

        FollowingVModel model = new FollowingVModel();
        model.loadFollowers(fan.getName(), 0, 20);
        waitFor(() -> !model.getUsers().isEmpty());
        assertEquals(1, model.getUsers().size());
        FollowUserInfoEntity row = model.getUsers().get(0);
        assertEquals(star.getName(), row.getName());

        model.unfollowUser(0, row);
        waitFor(() -> !model.getUsers().get(0).getFollowed());
        assertFalse(model.getUsers().get(0).getFollowed());
        assertFalse(UserApi.checkFollowed(star.getName()).blockingFirst().getData());

        model.followUser(0, model.getUsers().get(0));
        waitFor(() -> model.getUsers().get(0).getFollowed());
        assertTrue(model.getUsers().get(0).getFollowed());
        assertTrue(UserApi.checkFollowed(star.getName()).blockingFirst().getData());

        // The row was tapped at index 3 before a refresh shortened the list: the reply flips that user's row.
        model.unfollowUser(3, model.getUsers().get(0));
        waitFor(() -> !model.getUsers().get(0).getFollowed());
        assertFalse(model.getUsers().get(0).getFollowed());
    }
}
