/*
 * Robolectric tests of the pay-amount screen. Each test builds the activity fully set up, types
 * into the amount field and taps the confirm view. The outcome is judged by whether the activity
 * is finishing and by the result it set.
 */
package com.valvivio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Setting a paid live's price: a zero amount is refused, an amount goes back to the caller trimmed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetLivePayActivityTest {

    @Test
    public void refusesZeroAndReturnsTheTrimmedAmount() {
        // setup() runs create, start and resume, so the layout and its click listeners exist
        // before any view is looked up.
        SetLivePayActivity activity = Robolectric.buildActivity(SetLivePayActivity.class).setup().get();
        EditText amount = activity.findViewById(R.id.et_pay);

        // "00" parses to zero. The screen staying open, not finishing, is the only sign this test
        // reads that the amount was refused.
        Reach.seen(amount).setText("00");
        Reach.tap(activity.findViewById(R.id.add_option_view));
        assertFalse(activity.isFinishing());

        // The same activity is reused, so this second tap shows that a nonzero amount passes after
        // a refused one. The surrounding spaces must be gone from the returned extra.
        amount.setText(" 30 ");
        Reach.tap(activity.findViewById(R.id.add_option_view));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("30", shadowOf(activity).getResultIntent().getStringExtra("extra_key_pay_money"));
    }

    @Test
    public void refusesADecimalAmount() {
        SetLivePayActivity activity = Robolectric.buildActivity(SetLivePayActivity.class).setup().get();

        // A decimal amount must also leave the activity open, so the test expects whole numbers
        // and not just nonzero ones.
        Reach.seen((EditText) activity.findViewById(R.id.et_pay)).setText("1.5");
        Reach.tap(activity.findViewById(R.id.add_option_view));
        assertFalse(activity.isFinishing());
    }
}
