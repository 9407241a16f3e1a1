/*
 * Runs UserRepository's plain Retrofit path against the test server. A password log-in must return
 * the session the server stored and must keep the password hash out of both the OkHttp logger and
 * the Android log. A password reset must carry the new hash in the body, not the URL.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import app.network.api.UserApi;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.renrovia.common.util.Md5Util;
import com.renrovia.network.bean.LoginEntity;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import retrofit2.Retrofit;
import server.TestServer;
import zeus.ShadowZeusApp;

/** The older version's user requests (RetrofitProvider's plain client): password log-in and password reset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class UserRepositoryTest {

    /**
     * Subscribes, then for up to 200 rounds of 50 ms idles the main looper until a value or an
     * error arrives. It asserts no error and returns the first value; if the loop ran out with
     * neither, get(0) throws.
     */
    private static <T> T answer(Observable<T> request) throws Exception {
        TestObserver<T> answer = request.test();
        for (int i = 0; i < 200 && answer.valueCount() == 0 && answer.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        answer.assertNoErrors();
        return answer.values().get(0);
    }

    /** FuRongBaseLoginActivity.loginWithPassword: a registered phone with its password signs the user in. */
    @Test
    public void passwordLoginSignsTheUserIn() throws Exception {
        LoginEntity me = TestServer.register("13900900091");
        Context context = RuntimeEnvironment.getApplication();

        // Logs in with the registered phone and the MD5 of its password.
        BaseResponse<Object> login = answer(UserRepository.INSTANCE.loginWithPassword(context, "13900900091", Md5Util.md5("secret1")));

        assertTrue(login.isSuccess());
        // The reply's data is read as a map, and its sessionId must equal the one the server
        // stored for this user.
        assertEquals(TestServer.stored("users", me.getName()).get("sessionId").getAsString(), ((Map<?, ?>) login.getData()).get("sessionId"));
    }

    /** Outside debug (the network option's debug flag unset) a password log-in writes no request body to the log. */
    @Test
    public void passwordLoginLeavesThePasswordOutOfTheLog() throws Exception {
        TestServer.register("13900900092");
        Context context = RuntimeEnvironment.getApplication();
        List<String> logged = new ArrayList<>();
        // Collects the message of every record the JDK logger publishes; flush and close have
        // nothing to do.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // The handler goes on the logger named after OkHttpClient and is removed in finally, so
        // later tests are not recorded.
        Logger okHttpLog = Logger.getLogger(OkHttpClient.class.getName());
        okHttpLog.addHandler(handler);
        try {
            answer(UserRepository.INSTANCE.loginWithPassword(context, "13900900092", Md5Util.md5("secret1")));
        } finally {
            okHttpLog.removeHandler(handler);
        }

        // Robolectric's ShadowLog captures Android Log calls, so its items join the same list
        // before the check.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) logged.add(item.msg);
        // Each line is checked for the hash, with the line itself as the failure message.
        for (String line : logged) assertFalse(line, line.contains(Md5Util.md5("secret1")));
    }

    /** UserApi.resetPassword sends the new password in the request's body, where the server reads it, not in its address. */
    @Test
    public void resetPasswordSendsTheNewPasswordInTheBody() throws Exception {
        LoginEntity me = TestServer.register("13900900093");
        Context context = RuntimeEnvironment.getApplication();
        List<Request> sent = new ArrayList<>();
        // Rebuilds the plain Retrofit with a client whose interceptor records each request before
        // passing it on, so the sent URL can be inspected.
        Retrofit retrofit = UserRepository.INSTANCE.getPlainRetrofit(context).newBuilder()
                .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                    sent.add(chain.request());
                    return chain.proceed(chain.request());
                }).build())
                .build();
        // The map carries the phone and the MD5 of the new password.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", "13900900093");
        params.put("password", Md5Util.md5("secret2"));

        assertTrue(retrofit.create(UserApi.class).resetPassword("", params).blockingFirst().isSuccess());

        // Only the first recorded request is checked, and its URL must carry no password query
        // parameter.
        assertNull(sent.get(0).url().queryParameter("password"));
        // The stored password became the new hash, so the server did read it from the body.
        assertEquals(Md5Util.md5("secret2"), TestServer.stored("users", me.getName()).get("password").getAsString());
    }
}
