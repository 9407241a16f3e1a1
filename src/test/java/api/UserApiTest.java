/*
 * Has one user follow another and checks both sides. checkFollowed must answer true, and after the
 * network client's session is switched to the followed user's, the first page of his followers
 * must hold exactly the follower.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.bean.UserInfoEntity;
import com.renrovia.network.repository.hibi.UserFollowerRepository;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/** A user follows another: the follow is checked as made, and the followed user finds the follower in his fans list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class UserApiTest {

    @Test
    public void followedUserListsTheFollower() throws Exception {
        LoginEntity star = TestServer.register("13900000031");
        LoginEntity fan = TestServer.register("13900000032");
        // The follow is made by whichever session the second registration left, which the final
        // assertion expects to be the fan.
        UserApi.follow(star.getName()).blockingFirst();
        assertTrue(UserApi.checkFollowed(star.getName()).blockingFirst().getData());

        // Switches the client's session id and name to the star's, so the followers page is asked
        // for as the followed user.
        EVBaseNetworkClient.Companion.getInstance().setSession(star.getSessionId(), star.getName());
        List<String> fans = new ArrayList<>();
        // Page 0 with size 20 has room for both test users; only names are collected, in the order
        // returned.
        for (UserInfoEntity user : UserFollowerRepository.INSTANCE.getFollowersPage(0, 20).blockingFirst().getList()) fans.add(user.getName());
        // A single-name list means any extra or missing follower fails the test.
        assertEquals(List.of(fan.getName()), fans);
    }
}
