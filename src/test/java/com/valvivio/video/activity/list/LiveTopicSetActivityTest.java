package com.valvivio.video.activity.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.chat.AppPrefs;

/**
 * The live topic picker: the caller's topic titles show in the grid, and picking one keeps its title as the last
 * chosen topic and returns its index.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveTopicSetActivityTest {

    @Test
    public void pickingATopicKeepsItsTitleAndReturnsItsIndex() {
        Intent intent = new Intent().putExtra("extra_key_classify_titles", new String[]{"Music", "Dance", "Chat"});
        LiveTopicSetActivity activity = Robolectric.buildActivity(LiveTopicSetActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.live_topic_gv);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Dance", grid.getAdapter().getItem(1));

        shadowOf(android.os.Looper.getMainLooper()).idle(); // the grid lays out its topics
        grid.performItemClick(Reach.seen(grid.getChildAt(1)), 1, 1);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("extra_key_selected_topic_index", -1));
        assertEquals("Dance", AppPrefs.getInstance(activity).getString("key_live_pre_last_setting_topic_title"));
    }
}
