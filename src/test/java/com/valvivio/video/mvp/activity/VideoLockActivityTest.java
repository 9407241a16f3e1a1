/*
 * Drives the video lock screen, opened with a video length of 12 in the long "time" extra. Each
 * test checks the lock box, types a price and a free time, and taps save in the action bar's
 * custom view. A refused entry shows a toast and keeps the screen open; an accepted one sets
 * RESULT_OK with int "price" and "time" extras.
 */
package com.valvivio.video.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Locking a video: the toolbar's save refuses a free time longer than the video, then returns price and free time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoLockActivityTest {

    @Test
    public void refusesAFreeTimeLongerThanTheVideoThenReturnsTheLock() {
        // The video length is 12, so a free time of 15 is longer than the video and 8 is within
        // it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoLockActivity.class).putExtra("time", 12L);
        VideoLockActivity activity = Robolectric.buildActivity(VideoLockActivity.class, intent).setup().get();

        Reach.seen((CheckBox) activity.findViewById(R.id.check)).setChecked(true);
        Reach.seen((EditText) activity.findViewById(R.id.price_edit)).setText("30");
        Reach.seen((EditText) activity.findViewById(R.id.time_edit)).setText("15");
        save(activity);
        // A refused save must leave the screen open.
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.video_time_too_long), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.time_edit)).setText("8");
        save(activity);
        // The accepted save returns OK with the typed price and the free time as ints.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(30, shadowOf(activity).getResultIntent().getIntExtra("price", -1));
        assertEquals(8, shadowOf(activity).getResultIntent().getIntExtra("time", -1));
    }

    @Test
    public void refusesAPriceTooLongForAnIntWithAToast() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoLockActivity.class).putExtra("time", 12L);
        VideoLockActivity activity = Robolectric.buildActivity(VideoLockActivity.class, intent).setup().get();

        Reach.seen((CheckBox) activity.findViewById(R.id.check)).setChecked(true);
        // 99999999999 exceeds Integer.MAX_VALUE (2147483647), so the price cannot be read as an
        // int.
        Reach.seen((EditText) activity.findViewById(R.id.price_edit)).setText("99999999999");
        Reach.seen((EditText) activity.findViewById(R.id.time_edit)).setText("8");
        save(activity);
        assertFalse(activity.isFinishing());
        // The toast shown is the prompt to set a price, and the screen stays open.
        assertEquals(activity.getString(R.string.set_video_price), ShadowToast.getTextOfLatestToast());
    }

    /** The save item on the right of EmptyActivity's toolbar, which sits in the action bar. */
    private static void save(VideoLockActivity activity) {
        // The save button lives in the action bar's custom view, not in the activity's layout, so
        // it is looked up there.
        Reach.tap(activity.getSupportActionBar().getCustomView().findViewById(R.id.toolbar_right));
    }
}
