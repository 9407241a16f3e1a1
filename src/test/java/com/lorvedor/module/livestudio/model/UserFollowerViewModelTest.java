/*
 * Checks the recommended-users list of UserFollowerViewModel against the test server, before and
 * after the signed-in user follows someone. Two users are registered and the second is the caller.
 * names reloads the list through the view model and collects the user names, so each assertion
 * sees a fresh server answer.
 */
package com.lorvedor.module.livestudio.model;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.brivatix.network.bean.RecommendUserEntity;
import com.renrovia.network.bean.LoginEntity;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/** Users to follow: another user is recommended until followed, and the caller never is. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class UserFollowerViewModelTest {

    @Test
    public void recommendsUsersNotFollowedYet() throws Exception {
        LoginEntity other = TestServer.register("13900000101");
        LoginEntity me = TestServer.register("13900000102");
        UserFollowerViewModel model = new UserFollowerViewModel();
        assertTrue(names(model).contains(other.getName()));
        assertTrue(!names(model).contains(me.getName()));

        // The follow goes through the API directly rather than the view model, so the next names
        // call shows whether the server's recommendations leave out followed users.
        api.UserApi.INSTANCE.follow(other.getName(), null).blockingFirst();
        assertTrue(!names(model).contains(other.getName()));
    }

    private static List<String> names(UserFollowerViewModel model) throws InterruptedException {
        // Clearing the LiveData first lets the wait loop tell the new answer apart from the
        // previous one.
        model.getRecommendUsers().setValue(null);
        // Asks for one page of up to 500 users, so the membership checks do not depend on paging.
        model.loadRecommendUsers(1, 500, () -> Unit.INSTANCE);
        for (int i = 0; i < 300 && model.getRecommendUsers().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<String> names = new ArrayList<>();
        // If no answer arrives within the 300 rounds, the value is still null and this loop throws
        // a NullPointerException.
        for (RecommendUserEntity u : model.getRecommendUsers().getValue()) names.add(u.getName());
        return names;
    }
}
