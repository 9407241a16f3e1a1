package server;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.net.ApiUrls;
import app.net.HttpConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrovia.network.bean.LoginEntity;
import json.OkGoConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import zeus.ShadowZeusApp;

/** The older version's OkGo requests (set up as YZBApplication.initOkGo does) carry the signed-in session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class OlderVersionSessionTest {

    @Test
    public void okGoRequestReachesASessionOnlyRouteAsTheSignedInUser() throws Exception {
        LoginEntity me = TestServer.register("13806000001");
        Application app = RuntimeEnvironment.getApplication();
        OkGoConfig.getInstance().setApplication(app).setOkHttpClient(HttpConfig.getInstance(app).getBuilder().build());

        okhttp3.Response response = OkGoConfig.get(ApiUrls.USER_INFO).executeLotus();

        assertEquals(200, response.code());
        JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
        assertEquals("ok", body.get("retval").getAsString());
        assertEquals(me.getName(), body.getAsJsonObject("retinfo").get("name").getAsString());
    }
}
