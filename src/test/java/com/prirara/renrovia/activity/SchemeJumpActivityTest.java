package com.prirara.renrovia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.prirara.renrovia.R;
import com.talteren.bridge.activity.CashInActivity;
import com.talteren.bridge.adapter.CashInAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * A deep link to the messages tab (oupai://message), with a session: the home opens on that tab. A recharge link with
 * a product id opens the recharge screen with that product chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class SchemeJumpActivityTest {

    @Test
    public void messageLinkOpensTheHomeOnTheMessagesTab() throws Exception {
        TestServer.register("13801000021");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("oupai://message"));
        SchemeJumpActivity jump = Robolectric.buildActivity(SchemeJumpActivity.class, link).setup().get();
        Intent toMain = shadowOf(jump).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(jump.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewPager2) main.findViewById(R.id.view_pager2)).getCurrentItem());
    }

    @Test
    public void rechargeLinkSelectsItsProduct() throws Exception {
        TestServer.register("13801000022");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("oupai://user/assets/easycoinpay?product_id=ecoin_3000"));
        SchemeJumpActivity jump = Robolectric.buildActivity(SchemeJumpActivity.class, link).setup().get();
        Intent toRecharge = shadowOf(jump).getNextStartedActivity();
        assertEquals(CashInActivity.class.getName(), toRecharge.getComponent().getClassName());

        CashInActivity cashIn = Robolectric.buildActivity(CashInActivity.class, toRecharge).setup().get();
        RecyclerView options = cashIn.findViewById(R.id.price_recycler);
        for (int i = 0; i < 200 && options.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, ((CashInAdapter) options.getAdapter()).getSelectedPosition());
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        assertEquals("¥30.00", ((TextView) options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.price)).getText().toString());
    }
}
