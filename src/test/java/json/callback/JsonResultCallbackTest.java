/*
 * Sends one GET through OkGo to a route whose body lacks retval and checks which
 * JsonResultCallback method runs. The callback records its outcome in an AtomicReference. The test
 * thread keeps draining the main looper until that outcome is set, because OkGo delivers callback
 * results on the main thread.
 */
package json.callback;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;
import app.net.HttpConfig;
import com.lzy.okgo.model.Response;
import com.valvivio.video.chat_new.base.BaseEntity;
import java.util.concurrent.atomic.AtomicReference;
import json.OkGoConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * instrumentedPackages lets Robolectric apply ShadowZeusApp to classes in the zeus package.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class JsonResultCallbackTest {

    /** An answer without retval (here a route that answers the entity itself) is reported as an error, not as a null success. */
    @Test
    public void answerWithoutRetvalReachesOnError() throws Exception {
        TestServer.register("13806300001");
        Application app = RuntimeEnvironment.getApplication();
        OkGoConfig.getInstance().setApplication(app).setOkHttpClient(HttpConfig.getInstance(app).getBuilder().build()); // YZBApplication.initOkGo
        AtomicReference<String> outcome = new AtomicReference<>();

        OkGoConfig.get("hibi/app/config/public").execute(new JsonResultCallback<BaseEntity>() {
            @Override
            public void onSuccess(Response<BaseEntity> response) {
                outcome.set("success " + response.body());
            }

            @Override
            public void onError(Response<BaseEntity> response) {
                // super.onError runs first, so the base class's own error handling happens as it
                // would in the app.
                super.onError(response);
                outcome.set("error");
            }
        });
        // This allows at most 100 rounds of 50 ms, about 5 s; an outcome still null after that
        // fails the assert.
        for (int i = 0; i < 100 && outcome.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals("error", outcome.get());
    }
}
