/*
 * Drives the forgotten-password screen under Robolectric against TestServer. Two users are
 * registered, an SMS code is requested for the first number, and the confirm button is pressed
 * twice: once with the phone field changed to the second number, then again after it is changed
 * back. The first press must leave the second user's stored password as it was and show a toast.
 * The second press must finish the screen and store the MD5 of the new password for the first
 * user. waitFor runs the main looper between polls, because results posted there do not run until
 * Robolectric idles it.
 */
package com.brivatix.flavor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.common.util.Md5Util;
import com.renrovia.network.bean.LoginEntity;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import server.TestServer;
import zeus.ShadowZeusApp;

/** The login screen's forgotten password: the SMS code the stand-in "sent" to a number resets that number's password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class FuRongForgetPasswordActivityTest {

    /** A code got for one number resets no other number typed in after it, and resets its own. */
    @Test
    public void codeResetsOnlyTheNumberItWasSentTo() throws Exception {
        LoginEntity mine = TestServer.register("13802000091");
        LoginEntity other = TestServer.register("13802000092");
        // Read before the screen does anything, so the assert after the first press can show that
        // this password did not change.
        String othersPassword = TestServer.stored("users", other.getName()).get("password").getAsString();
        FuRongForgetPasswordActivity activity = Robolectric.buildActivity(FuRongForgetPasswordActivity.class).setup().get();

        // The phone field is a custom widget, so firstEditText finds the EditText inside it.
        EditText phone = Reach.seen(firstEditText(activity.findViewById(R.id.cleanable_edit_text)));
        phone.setText("13802000091");
        Reach.tap(activity.findViewById(R.id.btn_get_captcha));
        // The lambda returns null while the button is still enabled, so waitFor keeps polling
        // until the button is disabled.
        waitFor(() -> activity.findViewById(R.id.btn_get_captcha).isEnabled() ? null : true); // its countdown runs once the code is sent
        // The code is the one TestServer holds for the first number, so it matches only that
        // number.
        Reach.seen((EditText) activity.findViewById(R.id.et_captcha)).setText(TestServer.smsCode("13802000091"));
        Reach.seen(firstEditText(activity.findViewById(R.id.password_edit_text))).setText("newpass1");
        Reach.tap(activity.findViewById(R.id.cb_confirm));
        phone.setText("13802000092"); // the number changed after the code came
        Reach.tap(activity.findViewById(R.id.btn_conform));
        // String.valueOf turns a missing toast into the text "null", so the comparison never
        // throws and simply keeps polling.
        waitFor(() -> "请先获取验证码".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) ? true : null);
        assertEquals(othersPassword, TestServer.stored("users", other.getName()).get("password").getAsString());

        phone.setText("13802000091");
        Reach.tap(activity.findViewById(R.id.btn_conform));
        // isFinishing turns true once the reset is accepted and the screen closes itself.
        waitFor(() -> activity.isFinishing() ? true : null);
        // The stored password is compared against an MD5 hash computed with the same Md5Util, not
        // against the plain text.
        assertEquals(Md5Util.md5("newpass1"), TestServer.stored("users", mine.getName()).get("password").getAsString());
    }

    /**
     * Depth-first search that checks the view itself before its children, in child order. It
     * returns the first EditText it finds, or null if the subtree has none.
     */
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

    /**
     * Polls at most 200 times, 50 ms apart, which is about 10 s. Each round runs all due
     * main-looper tasks and then asks the supplier, and the first non-null value is returned. On
     * timeout it fails and includes the latest toast text to help explain the failure.
     */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }
}
