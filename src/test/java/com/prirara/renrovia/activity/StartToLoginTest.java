package com.prirara.renrovia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.brivatix.flavor.activity.LoginActivity;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import java.time.Duration;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * The start: the launcher asks for consent, then (no session) opens the login screen; from there a new user registers
 * with the SMS code the stand-in "sent" and lands on the first onboarding step (an incomplete profile).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class StartToLoginTest {

    @Test
    public void consentThenRegisterWithSmsCodeOpensOnboarding() throws Exception {
        TestServer.start();
        for (int i = 0; i < 20; i++) { // answers still on their way to an earlier test's screens land (and store their session) first
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        EVBaseNetworkClient.Companion.getInstance().clearSession(); // a fresh install: no session (earlier tests keep theirs)
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull("consent dialog", consent);
        assertEquals("用户协议与隐私政策", Reach.<android.widget.TextView>seen(consent.findViewById(R.id.tv_title)).getText().toString());
        Reach.tap(consent.findViewById(R.id.tv_agree));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent toLogin = waitFor(() -> shadowOf(splash).getNextStartedActivity()); // the splash may start it after the first 200 ms when the machine is busy
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class, toLogin).setup();
        LoginActivity login = loginScreen.get();
        assertNotNull(Reach.seen((android.widget.ImageView) login.findViewById(R.id.ib_login_by_weibo)).getDrawable()); // QQ, WeChat, Weibo show a picture
        Reach.tap(login.findViewById(R.id.tv_register));
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        loginScreen.pause(); // covered by the register screen
        assertNotNull(Reach.seen((android.widget.ImageView) register.findViewById(R.id.ib_close)).getDrawable());

        String phone = "13900000571";
        Reach.seen(firstEditText(register.findViewById(R.id.cleanable_edit_text))).setText(phone);
        View getCaptcha = register.findViewById(R.id.btn_get_captcha);
        Reach.tap(getCaptcha);
        waitFor(() -> getCaptcha.isEnabled() ? null : true); // the countdown runs once the code is sent
        String code = TestServer.smsCode(phone);
        Reach.seen((EditText) register.findViewById(R.id.et_captcha)).setText(code);
        Reach.seen(firstEditText(register.findViewById(R.id.password_edit_text))).setText("secret1");
        Reach.tap(register.findViewById(R.id.cb_confirm));
        Reach.tap(register.findViewById(R.id.btn_register));

        Intent next = waitFor(() -> shadowOf(register).getNextStartedActivity());
        assertEquals(ImprovePersonalInformationActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A code got for one new number signs up no other number typed in after it; the number it was sent to signs up. */
    @Test
    public void codeSignsUpOnlyTheNumberItWasSentTo() throws Exception {
        TestServer.start();
        EVBaseNetworkClient.Companion.getInstance().clearSession();
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity register = screen.get();
        EditText phone = Reach.seen(firstEditText(register.findViewById(R.id.cleanable_edit_text)));
        phone.setText("13900000572");
        View getCaptcha = register.findViewById(R.id.btn_get_captcha);
        Reach.tap(getCaptcha);
        waitFor(() -> getCaptcha.isEnabled() ? null : true);
        Reach.seen((EditText) register.findViewById(R.id.et_captcha)).setText(TestServer.smsCode("13900000572"));
        Reach.seen(firstEditText(register.findViewById(R.id.password_edit_text))).setText("secret1");
        Reach.tap(register.findViewById(R.id.cb_confirm));
        phone.setText("13900000573"); // the number changed after the code came
        Reach.tap(register.findViewById(R.id.btn_register));
        waitFor(() -> "请先获取验证码".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())) ? true : null);

        phone.setText("13900000572");
        Reach.tap(register.findViewById(R.id.btn_register));
        Intent next = waitFor(() -> shadowOf(register).getNextStartedActivity());
        assertEquals(ImprovePersonalInformationActivity.class.getName(), next.getComponent().getClassName());
        screen.pause().stop().destroy(); // its splash observer would act on the next test's launcher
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
