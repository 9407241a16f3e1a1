package server;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.net.ApiUrls;
import app.net.HttpConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrovia.network.bean.LoginEntity;
import json.OkGoConfig;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.prirara.renrovia.R;
import com.prirara.renrovia.module.FollowGuardianServiceImpl;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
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

    /** The live room's PK view opens the guessing rules (FollowGuardianServiceImpl.openGuessExplain): the older dialog asks guess/rules. */
    @Test
    public void guessingRulesShowInTheRulesDialog() throws Exception {
        TestServer.register("13806000002");
        Application app = RuntimeEnvironment.getApplication();
        OkGoConfig.getInstance().setApplication(app).setOkHttpClient(HttpConfig.getInstance(app).getBuilder().build());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        new FollowGuardianServiceImpl().openGuessExplain(activity);
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        RecyclerView rules = ShadowDialog.getLatestDialog().findViewById(R.id.rule_list);
        rules.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rules.layout(0, 0, 1080, 1920);
        assertEquals("PK guessing", ((TextView) rules.getChildAt(0).findViewById(R.id.intro_title)).getText().toString());
    }
}
