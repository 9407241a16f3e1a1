/*
 * Builds the popup directly on the application context, shows it, adds two rewards and advances
 * the main looper's clock. It checks that the counter holds their sum, and that the view hides
 * itself once eight seconds have passed.
 */
package com.brivatix.ui.view.luckyreward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.prirara.renrovia.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The lucky-bag popup of the live room: rewards add up on its counter, and it hides itself 8 s after it shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardReceiveViewTest {

    @Test
    public void rewardsAddUpAndThePopupHidesAfterEightSeconds() {
        RewardReceiveView view = new RewardReceiveView(RuntimeEnvironment.getApplication(), null);
        view.show();
        // Adding 5 and then 3 must total 8 on the counter, not replace the first value.
        view.addReward(5);
        view.addReward(3);
        // One second lets the counter update run while staying well inside the eight-second limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("8", ((TextView) view.findViewById(R.id.multi_number)).getText().toString());
        assertEquals(View.VISIBLE, view.getVisibility());

        // Together with the earlier second, nine seconds have now passed since show, which is past
        // the eight-second limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.GONE, view.getVisibility());
    }
}
