package app.login2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** One-key phone login where the carrier service can't give a token: the login page hears the failure code and the user is told to log in another way. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneKeyLoginHelperTest {

    @Test
    public void aRefusedTokenEndsInTheFailureAndAHint() {
        List<String> events = new ArrayList<>();
        OneKeyLoginHelper.getHelper(RuntimeEnvironment.getApplication()).requestToken(new OneKeyLoginHelper.Callback() {
            public void onSuccess(String token) { events.add("success"); }
            public void onStart() { events.add("start"); }
            public void onCancel() { events.add("cancel"); }
            public void onFailure(String msg, String code) { events.add("failure " + code); }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("start", "failure 600011"), events);
        assertEquals("一键登录失败，请尝试其他登录方式。", ShadowToast.getTextOfLatestToast());
    }
}
