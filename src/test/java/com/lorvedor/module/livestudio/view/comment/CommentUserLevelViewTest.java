/*
 * Sets levels on CommentUserLevelView instances and reads back three things: the badge drawable's
 * resource id through Robolectric's drawable shadow, the level text and the view's visibility. The
 * first test uses a fresh view for each separate case. The second reuses one view to check that a
 * level of zero does not leave it hidden for the next level.
 */
package com.lorvedor.module.livestudio.view.comment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.prirara.renrovia.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The level badge of a room comment line: the level range picks the style (201 and above the
 * top one), and level 0 hides the badge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentUserLevelViewTest {

    private static int iconOf(CommentUserLevelView view) {
        ImageView icon = view.findViewById(R.id.iv_icon);
        // getCreatedFromResId gives the resource the ImageView's drawable was loaded from, so the
        // style is compared by resource id rather than by pixels.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void levelRangePicksStyleAndGapsHide() {
        CommentUserLevelView view = new CommentUserLevelView(RuntimeEnvironment.getApplication());

        // 120 falls in the range that expects icon_user_level_3, and the text shows the number
        // unchanged.
        view.setLevel(120);
        assertEquals(R.mipmap.icon_user_level_3, iconOf(view));
        assertEquals("120", ((TextView) view.findViewById(R.id.tv_level)).getText().toString());
        assertEquals(View.VISIBLE, view.getVisibility());

        // 210 here and 205 on a fresh view below are both in the 201-and-above range, so both
        // expect icon_user_level_6.
        view.setLevel(210);
        assertEquals(R.mipmap.icon_user_level_6, iconOf(view));

        CommentUserLevelView gap = new CommentUserLevelView(RuntimeEnvironment.getApplication());
        gap.setLevel(205);
        assertEquals(View.VISIBLE, gap.getVisibility());
        assertEquals(R.mipmap.icon_user_level_6, iconOf(gap));

        CommentUserLevelView none = new CommentUserLevelView(RuntimeEnvironment.getApplication());
        none.setLevel(0);
        assertEquals(View.GONE, none.getVisibility());
    }

    @Test
    public void reusedViewShowsAgainAfterLevelZero() {
        CommentUserLevelView view = new CommentUserLevelView(RuntimeEnvironment.getApplication());
        // Level 0 hides the view first; setLevel(50) must then make it visible again, not just
        // change the icon and text.
        view.setLevel(0);
        view.setLevel(50);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(R.mipmap.icon_user_level_1, iconOf(view));
    }
}
