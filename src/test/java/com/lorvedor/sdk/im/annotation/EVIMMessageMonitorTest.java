/*
 * Checks that a GiftEntity posted to the EVIMMessageMonitor singleton arrives, as the same object,
 * at a @EVCallGiftMessageReceiver method of a registered object.
 */
package com.lorvedor.sdk.im.annotation;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.lorvedor.sdk.im.bean.GiftEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A gift message posted to the monitor reaches the subscriber's gift receiver. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EVIMMessageMonitorTest {

    public static class GiftReceiver {
        GiftEntity received;

        @EVCallGiftMessageReceiver
        public void onGift(GiftEntity gift) {
            received = gift;
        }
    }

    @Test
    public void giftMessageReachesTheGiftReceiver() {
        GiftReceiver receiver = new GiftReceiver();
        EVIMMessageMonitor.Companion.getInstance().register(receiver);
        GiftEntity gift = new GiftEntity();
        EVIMMessageMonitor.Companion.getInstance().postEVCallGiftMessage(gift);
        // Posting does not hand the gift over by itself; it is handed over when the main looper is
        // idled here, before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Unregistering before the assert keeps the singleton from holding this receiver into
        // later tests.
        EVIMMessageMonitor.Companion.getInstance().unregister(receiver);

        assertSame(gift, receiver.received);
    }
}
