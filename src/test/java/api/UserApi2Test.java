/*
 * Writes a profile as one user and reads it as another. updateProfile gets nulls in its first
 * three parameters plus an avatar URL and a nickname, and getUserSimpleInfo, asked by the first
 * user's name, must return both.
 */
package api;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.bean.UserSimpleEntity;
import com.renrovia.network.repository.hibi.UserInfoRepository;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/** A user edits his profile; another user's look-up of him shows the new nickname and avatar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class UserApi2Test {

    @Test
    public void editedProfileIsWhatOthersSee() throws Exception {
        LoginEntity user = TestServer.register("13900000041");
        UserInfoRepository.INSTANCE.updateProfile(null, null, null, "https://images.example/moon.png", "Moonlight").blockingFirst();

        // Its result is discarded; the test only needs a second user registered before the
        // look-up.
        TestServer.register("13900000042");
        UserSimpleEntity seen = UserApi2.INSTANCE.getUserSimpleInfo(user.getName()).blockingFirst();
        assertEquals("Moonlight", seen.getNickname());
        // Both fields are checked, so an update that saved only one of them fails.
        assertEquals("https://images.example/moon.png", seen.getLogoUrl());
    }
}
