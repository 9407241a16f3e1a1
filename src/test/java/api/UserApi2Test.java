package api;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.bean.UserSimpleEntity;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import s5.ServiceUrlBuilder;
import server.TestServer;
import y5.UserInfoService;
import zeus.ShadowZeusApp;

/** A user edits his profile; another user's look-up of him shows the new nickname and avatar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class UserApi2Test {

    @Test
    public void editedProfileIsWhatOthersSee() throws Exception {
        LoginEntity user = TestServer.register("13900000041");
        // UserInfoRepository.updateProfile's call
        HashMap<String, Object> params = new HashMap<>();
        params.put("sessionid", user.getSessionId());
        params.put("nickname", "Moonlight");
        params.put("logourl", "https://images.example/moon.png");
        EVBaseNetworkClient.Companion.getInstance()
                .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.Companion.getAppContext()), true)
                .create(UserInfoService.class).updateProfile(params).blockingFirst();

        TestServer.register("13900000042");
        UserSimpleEntity seen = UserApi2.INSTANCE.getUserSimpleInfo(user.getName()).blockingFirst();
        assertEquals("Moonlight", seen.getNickname());
        assertEquals("https://images.example/moon.png", seen.getLogoUrl());
    }
}
