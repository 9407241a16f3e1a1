/*
 * Checks that the signed follow list answers for the session stored in LoginCache. The fan follows
 * the star through UserApi, the fan's session id is put in LoginCache, and getFollowList must list
 * only the star.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import api.UserApi;
import app.login.LoginCache;
import com.renrovia.network.bean.FollowListInfo;
import com.renrovia.network.bean.FollowUserEntity;
import com.renrovia.network.bean.LoginEntity;
import io.reactivex.observers.TestObserver;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * The signed gateway (RetrofitProvider's signed client): the follow list request is signed by the zeus client with the
 * session as EL-AUTH, the server checks the signature and answers from that session's follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class FuRongRepositoryTest {

    @Test
    public void signedFollowListIsTheSessionsFollows() throws Exception {
        LoginEntity star = TestServer.register("13900000071");
        LoginEntity fan = TestServer.register("13900000072");
        // The follow is sent by whichever session the second registration left, which the final
        // assertion expects to be the fan.
        UserApi.follow(star.getName()).blockingFirst();
        Context context = RuntimeEnvironment.getApplication();
        LoginCache.getInstance(context).setSessionId(fan.getSessionId()); // as FuRongBaseLoginActivity keeps it

        // test() subscribes at once. The loop below idles the main looper and sleeps 50 ms per
        // round, up to 200 rounds, until a value or an error appears.
        TestObserver<FollowListInfo> answer = FuRongRepository.INSTANCE.getFollowList(context).test();
        for (int i = 0; i < 200 && answer.valueCount() == 0 && answer.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Fails here on any error, before the list is read.
        answer.assertNoErrors();
        List<String> followed = new ArrayList<>();
        for (FollowUserEntity user : answer.values().get(0).getList()) followed.add(user.getName());
        // Exactly the star: a list from another session, an empty list or an extra entry would not
        // match.
        assertEquals(List.of(star.getName()), followed);
    }
}
