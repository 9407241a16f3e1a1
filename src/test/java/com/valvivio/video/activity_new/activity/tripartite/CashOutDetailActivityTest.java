/*
 * Checks that the cash-out detail screen renders a server record passed in its launch intent. The
 * test parses a JSON record with Gson, puts it in the intent under the extra key the screen reads,
 * and starts the activity. It then compares four text views against the record's fields.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.PayRecordDetailEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A cash-out record as the server sends it: the screen shows its order, rice rolls and the amount in yuan from cents. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashOutDetailActivityTest {

    @Test
    public void showsTheRecordWithTheAmountInYuan() {
        PayRecordDetailEntity record = new Gson().fromJson("{\"orderId\":\"W1\",\"platformText\":\"Alipay\","
                + "\"riceroll\":500,\"rmb\":12345,\"statusText\":\"Done\"}", PayRecordDetailEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashOutDetailActivity.class)
                .putExtra("record_detail", record);
        // setup drives the activity through create, start and resume, so the views are filled
        // before the assertions read them.
        CashOutDetailActivity activity = Robolectric.buildActivity(CashOutDetailActivity.class, intent).setup().get();

        assertEquals("W1", text(activity, R.id.pipelineTv));
        assertEquals("500", text(activity, R.id.deductionRiceTv));
        // The rmb value 12345 becomes 123.45 after the two-decimal shift. It is written right
        // after the prefix string, with no space between them.
        assertEquals(activity.getString(R.string.crash_limit_amount) + "123.45", text(activity, R.id.amountOfCashTv));
        assertEquals("Done", text(activity, R.id.detailStatusTv));
    }

    /**
     * Looks the view up by id on the running activity and returns its current text as a plain
     * string; the cast assumes every id passed here is a TextView.
     */
    private static String text(CashOutDetailActivity activity, int id) {
        return Reach.seen((TextView) activity.findViewById(id)).getText().toString();
    }
}
