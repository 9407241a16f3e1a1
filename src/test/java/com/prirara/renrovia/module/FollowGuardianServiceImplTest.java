package com.prirara.renrovia.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.brivatix.flavor.activity.LoginActivity;
import com.brivatix.ui.dialog.CustomCenterDialog;
import com.prirara.furo.pusher.AppContextHolder;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.prirara.renrovia.activity.SettingActivity;
import com.prirara.renrovia.activity.MyEarningsActivity;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.repository.hibi.UserInfoRepository;
import com.talteren.bridge.utils.AppLocalConfig;
import config.ConfigHolder;
import io.reactivex.schedulers.Schedulers;
import java.util.function.Supplier;
import listener.ResponseListener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/** The host's services to the modules, registered as YZBApplication registers them at start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class FollowGuardianServiceImplTest {

    @Before
    public void register() {
        // screens of earlier tests in this JVM are never destroyed and would hear of the lost session first
        ResponseListener.listeners.clear();
        ConfigHolder.setFollowGuardianService(new FollowGuardianServiceImpl());
        loginScreenClosed();
    }

    /** A login screen an earlier test started was never created, so it never paused: as if the user had left it. */
    public static void loginScreenClosed() {
        try {
            java.lang.reflect.Field opening = LoginActivity.class.getDeclaredField("resumed");
            opening.setAccessible(true);
            opening.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void unregister() {
        ConfigHolder.setFollowGuardianService(null);
    }

    @Test
    public void sessionTakenElsewhereSignsOutToTheLoginScreen() throws Exception {
        LoginEntity login = TestServer.register("13802000010");
        AppLocalConfig.saveUserInfo(UserInfoRepository.INSTANCE.getUserInfo().subscribeOn(Schedulers.io()).blockingFirst());
        // the account logs in on another device: the server no longer knows this session
        TestServer.storedTable("sessions").remove(login.getSessionId());

        ActivityController<MyEarningsActivity> earnings = Robolectric.buildActivity(MyEarningsActivity.class).setup();

        Intent toLogin = waitFor(() -> shadowOf(earnings.get()).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, toLogin).setup().pause(); // opens and leaves as the system would
        assertNull(AppLocalConfig.getCurrentUserInfo());
        earnings.destroy();
    }

    @Test
    public void settingsLogOutSignsOutToTheLoginScreen() throws Exception {
        TestServer.register("13802000013");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication()); // as SplashActivity does
        AppLocalConfig.logout(); // the screen's own refresh (onResume) saves the user: log out after it, not before
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        waitFor(AppLocalConfig::getCurrentUserInfo);

        Reach.tap(settings.get().findViewById(R.id.tv_logout));
        CustomCenterDialog dialog = waitFor(() -> {
            for (Fragment f : settings.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof CustomCenterDialog && f.getView() != null) return (CustomCenterDialog) f;
            }
            return null;
        });
        Reach.tap(dialog.requireView().findViewById(R.id.btn_right));

        Intent toLogin = waitFor(() -> shadowOf(settings.get()).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, toLogin).setup().pause(); // clears its "opening" flag, as the system would
        assertNull(AppLocalConfig.getCurrentUserInfo());
        settings.destroy();
    }

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
