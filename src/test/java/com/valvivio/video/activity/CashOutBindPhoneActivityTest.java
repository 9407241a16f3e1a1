/*
 * Robolectric test that types a phone number on CashOutBindPhoneActivity, asks TestServer to send
 * a code, and enters the code the server recorded. It expects the Alipay binding screen to start
 * with the phone and account type passed on. Each wait polls the main looper with 50 ms sleeps for
 * up to 200 rounds, and the after-hook idles the looper once more.
 */
package com.valvivio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;
import zeus.ShadowZeusApp;

/** The older cash-out's change-account row: the phone is confirmed with the code the server sent, then the Alipay binding opens for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class CashOutBindPhoneActivityTest {

    /**
     * Runs any tasks still queued on the main looper when a test ends.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmedPhoneOpensTheAlipayBinding() throws Exception {
        // Only the server is started; this flow needs no registered user.
        TestServer.start();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CashOutBindPhoneActivity.class)
                .putExtra("extra_key_account_typE", "1");
        CashOutBindPhoneActivity activity = Robolectric.buildActivity(CashOutBindPhoneActivity.class, start).setup().get();
        Reach.seen((EditText) activity.findViewById(R.id.cash_out_phone_et)).setText("13807000111");
        Reach.tap(activity.findViewById(R.id.cash_out_send_code_btn));
        String code = null;
        for (int i = 0; i < 200 && code == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            // smsCode throws a NullPointerException until a code has been stored for that phone,
            // so the exception is treated as not sent yet.
            try {
                code = TestServer.smsCode("13807000111");
            } catch (NullPointerException notSentYet) {
                code = null;
            }
        }
        String sent = activity.getString(R.string.verify_code_send);
        for (int i = 0; i < 200 && !sent.equals(String.valueOf(ShadowToast.getTextOfLatestToast())); i++) { // the answer carrying the sms id lands on the main thread
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The code is typed only after the sent toast has appeared.
        Reach.seen((EditText) activity.findViewById(R.id.cash_out_code_et)).setText(code);
        Reach.tap(activity.findViewById(R.id.bp_submit_btn));
        Intent next = null;
        // Polls until the screen starts its next activity, up to 200 rounds.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(AliPayBindActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13807000111", next.getStringExtra("extra_user_phone"));
        // The account type reaches the binding screen unchanged, under the same key as spelled.
        assertEquals("1", next.getStringExtra("extra_key_account_typE"));
    }
}
