/*
 * One Robolectric test opens the set-password screen with IS_FROM_SETTING, types the same password
 * twice, taps confirm and checks the first HTTP request the app sent. An interceptor added to the
 * OkGo client records each request before passing it on. The test can then read the request's URL
 * and body while the request still reaches the test server.
 */
package com.valvivio.video.activity_new.activity.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.common.StringUtils;
import app.net.HttpConfig;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.valvivio.flavor.activity.SetPasswordActivity;
import json.OkGoConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.TestServer;
import zeus.ShadowZeusApp;

/** The older set-password screen (opened from the settings) sends the new password's hash. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class BaseSetPasswordActivityTest {

    @Test
    public void confirmSendsThePasswordHashInTheBody() throws Exception {
        TestServer.register("13900900095");
        Application application = RuntimeEnvironment.getApplication();
        // A copy-on-write list, because the interceptor adds from OkHttp's thread while the test
        // thread polls and reads it.
        List<Request> sent = new CopyOnWriteArrayList<>();
        OkGoConfig.getInstance().setApplication(application).setOkHttpClient(HttpConfig.getInstance(application).getBuilder()
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    // proceed lets the call go on to the test server, so the screen still gets its
                    // reply.
                    return chain.proceed(chain.request());
                }).build()); // YZBApplication.initOkGo, with the requests kept
        Intent intent = new Intent(application, SetPasswordActivity.class).putExtra("IS_FROM_SETTING", true);
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();

        Reach.seen((EditText) activity.findViewById(R.id.et_input)).setText("secret12");
        Reach.seen((EditText) activity.findViewById(R.id.et_input_agagin)).setText("secret12");
        Reach.tap(activity.findViewById(R.id.confirm_btn));
        // Polls for at most 200 rounds of idle plus a 50 ms sleep, until the first request has
        // been recorded.
        for (int i = 0; i < 200 && sent.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // Only the first request is checked. If none was sent in time, the list is empty and
        // get(0) throws IndexOutOfBoundsException.
        Request request = sent.get(0);
        // The password must not travel in the query string.
        assertNull(request.url().queryParameter("password"));
        Buffer body = new Buffer();
        // writeTo copies the body into the buffer. The whole body must be exactly one field,
        // password= followed by the MD5 of the typed text, so any extra field fails the test.
        request.body().writeTo(body);
        assertEquals("password=" + StringUtils.md5("secret12"), body.readUtf8());
        // The activity is finished and the looper idled so its closing runs inside this test.
        activity.finish();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
