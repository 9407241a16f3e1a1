/*
 * Registers an account end to end over the signed gateway. The SMS code is sent and verified
 * through AppgwRepository, a RegisterBody is filled as the registration screen fills it, and the
 * nickname the server stored is compared with the one typed. A new YZBApplication is swapped into
 * its static instance for the test and the old one is put back afterwards.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import com.brivatix.network.body.RegisterBody;
import com.renrovia.common.util.Md5Util;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.bean.SMSEntity;
import com.renrovia.network.repository.enums.AuthType;
import com.renrovia.network.repository.enums.PhoneAuthType;
import com.renrovia.network.repository.enums.SMSType;
import com.renrovia.network.repository.enums.SMSVerifyAuthType;
import com.valvivio.video.app.YZBApplication;
import io.reactivex.observers.TestObserver;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import repository.AppgwRepository;
import server.TestServer;
import zeus.ShadowZeusApp;

/** The older version's account requests through the signed gateway (RetrofitProvider's signed client, SignInterceptor). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class AccountApiTest {

    /**
     * Sets a static field by reflection, even a private one, and returns its previous value so the
     * caller can restore it.
     */
    private static Object setStatic(Class<?> type, String field, Object value) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, value);
        return old;
    }

    /**
     * The instance field as it was before the test, for restoreApplication to put back.
     */
    private Object oldApp;

    @After
    public void restoreApplication() throws Exception {
        // Runs any work still posted to the main thread first, so nothing queued reads the swapped
        // application after it is restored.
        shadowOf(Looper.getMainLooper()).idle();
        setStatic(YZBApplication.class, "instance", oldApp);
    }

    /** FuRongBaseLoginActivity.registerAccount: a nickname with a comma reaches the server as typed. */
    @Test
    public void registerKeepsANicknameWithAComma() throws Exception {
        TestServer.start();
        Application application = RuntimeEnvironment.getApplication();
        YZBApplication app = new YZBApplication();
        // attachBaseContext is protected on ContextWrapper, so reflection gives the new
        // YZBApplication the Robolectric application as its base context.
        java.lang.reflect.Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, application);
        oldApp = setStatic(YZBApplication.class, "instance", app); // LoginHelper.prepareLogin reads it
        // The smsId from this reply and the code the test server recorded for the phone are what
        // verifySMS needs.
        SMSEntity sms = AppgwRepository.INSTANCE.sendSMS("86", "13900900094", SMSType.REGISTER).blockingFirst().getData();
        AppgwRepository.INSTANCE.verifySMS(sms.getSmsId(), TestServer.smsCode("13900900094"), SMSVerifyAuthType.PHONE).blockingFirst();
        RegisterBody body = new RegisterBody();
        // Locale.ROOT keeps the upper-casing of the auth type independent of the device's locale.
        body.setAuthType(AuthType.PHONE.getType().toUpperCase(Locale.ROOT));
        body.setPhoneAuthType(PhoneAuthType.PASSWORD.getType());
        // The phone is the country code and the number joined by an underscore, the two values
        // sendSMS took separately.
        body.setPhone("86_13900900094");
        // Only the MD5 of the password is put in the body.
        body.setPassword(Md5Util.md5("secret1"));
        // The comma is the point of the test: the nickname must be stored as one unsplit value.
        body.setNickname("Anna, Lee");

        TestObserver<LoginEntity> answer = AccountApi.INSTANCE.register(application, body).test();
        // Polls up to 200 rounds of 50 ms, about ten seconds. Each round idles the main looper so
        // posted work can run, and the loop stops as soon as a value or an error arrives.
        for (int i = 0; i < 200 && answer.valueCount() == 0 && answer.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        answer.assertNoErrors();
        // Reads back the nickname the server stored under the new user's name.
        assertEquals("Anna, Lee", TestServer.stored("users", answer.values().get(0).getName()).get("nickname").getAsString());
    }
}
