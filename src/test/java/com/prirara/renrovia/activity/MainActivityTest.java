package com.prirara.renrovia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.brivatix.flavor.activity.LoginActivity;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.prirara.renrovia.R;
import com.prirara.renrovia.fragment.main.MainSocialFragment;
import com.renrovia.network.repository.hibi.UserInfoRepository;
import com.renrovia.network.repository.hibi.UserTagRepository;
import com.talteren.bridge.activity.LaunchAdvertisementActivity;
import com.talteren.bridge.dialog.SplashDialog;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * Log in with phone and password (a user whose profile and interest tags are complete): the login screen walks the
 * start checks and opens the five-tab home, which shows its tabs and the social tab first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class MainActivityTest {

    @Test
    public void passwordLoginOpensTheFiveTabHome() throws Exception {
        String phone = "13801000001";
        TestServer.register(phone);
        UserInfoRepository.INSTANCE.updateProfile("2", "1", null, null, "home1").blockingFirst();
        UserTagRepository.INSTANCE.submitTag("1").blockingFirst();
        EVBaseNetworkClient.Companion.getInstance().clearSession();

        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = loginScreen.get();
        firstEditText(login.findViewById(R.id.cleanable_edit_text)).setText(phone);
        firstEditText(login.findViewById(R.id.password_edit_text)).setText("secret1");
        login.findViewById(R.id.cb_confirm).performClick();
        login.findViewById(R.id.btn_login_by_password).performClick();
        Intent toMain = waitFor(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        loginScreen.pause(); // leaves as the system would (its static open guard)

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collectTexts(main.findViewById(R.id.bottom_navigation_view), texts);
        for (int tab : new int[]{R.string.main_tab_social, R.string.main_tab_live, R.string.main_tab_moments,
                R.string.main_tab_messages, R.string.main_tab_me}) {
            assertTrue(texts + " shows " + main.getString(tab), texts.contains(main.getString(tab)));
        }
        Fragment shown = waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("f0"));
        assertTrue(shown instanceof MainSocialFragment);
        assertNotNull(shown.getView());
    }

    @Test
    public void wrongPasswordShowsTheRefusal() throws Exception {
        String phone = "13801000003";
        TestServer.register(phone);
        EVBaseNetworkClient.Companion.getInstance().clearSession();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        firstEditText(login.findViewById(R.id.cleanable_edit_text)).setText(phone);
        firstEditText(login.findViewById(R.id.password_edit_text)).setText("secret2");
        login.findViewById(R.id.cb_confirm).performClick();
        login.findViewById(R.id.btn_login_by_password).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("登录失败") ? true : null);
        assertEquals("登录失败:wrong password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startWithASessionShowsTheAdThenTheHome() throws Exception {
        TestServer.register("13801000002"); // signed in, its session kept
        UserInfoRepository.INSTANCE.updateProfile("1", "1", null, null, "home2").blockingFirst();
        UserTagRepository.INSTANCE.submitTag("1").blockingFirst();
        SplashDialog consentFlag = new SplashDialog(null, (d, p) -> Unit.INSTANCE, d -> Unit.INSTANCE);
        consentFlag.resetFirstInstallFlag(); // a first start: the consent dialog shows
        try {
            // the second start (consent given) shows the posters the first one stored: the stand-in has none
            for (int start = 1; start <= 2; start++) {
                SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
                if (start == 1) ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                ShadowActivity.IntentForResult toAd = waitFor(() -> shadowOf(splash).getNextStartedActivityForResult());
                assertEquals(LaunchAdvertisementActivity.class.getName(), toAd.intent.getComponent().getClassName());
                LaunchAdvertisementActivity ad = Robolectric.buildActivity(LaunchAdvertisementActivity.class, toAd.intent).setup().get();
                assertTrue(ad.isFinishing()); // no poster: the ad ends at once
                for (int i = 0; i < 10; i++) { // the posters it fetched are stored
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    Thread.sleep(50);
                }
                shadowOf(splash).receiveResult(toAd.intent, shadowOf(ad).getResultCode(), null);
                Intent toMain = waitFor(() -> shadowOf(splash).getNextStartedActivity());
                assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
                while (shadowOf(splash).getNextStartedActivityForResult() != null) ; // it is listed there too
            }
        } finally {
            consentFlag.resetFirstInstallFlag(); // the next test's start is a first start too
        }
    }

    private static void collectTexts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectTexts(g.getChildAt(i), out);
        }
    }

    private static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = firstEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
