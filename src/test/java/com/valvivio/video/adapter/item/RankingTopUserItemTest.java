/*
 * Checks the avatar sizes the rice-roll contributor adapter gives its top rows. Three users ranked
 * 1 to 3 are bound into a RecyclerView in a live activity. After layout, the avatar heights in the
 * first and third rows are compared with the pixel values of two dimension resources.
 */
package com.valvivio.video.adapter.item;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.recycler.RiceRollContributorAdapter;
import com.valvivio.video.bean.user.NewRankUserEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rice-roll list's top three: the first-ranked giver gets the big avatar, the third the small one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RankingTopUserItemTest {

    @Test
    public void firstPlaceHasTheBigAvatar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<NewRankUserEntity> users = new ArrayList<>();
        // Users carry nothing but their rank, numbered 1 to 3 in list order.
        for (int rank = 1; rank <= 3; rank++) {
            NewRankUserEntity user = new NewRankUserEntity();
            user.setRank(rank);
            users.add(user);
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RiceRollContributorAdapter(activity, users));
        activity.setContentView(list);
        // Idling runs the pending layout pass; without it getChildAt would find no rows to
        // measure.
        shadowOf(Looper.getMainLooper()).idle();

        // getHeight is the laid-out size, so this checks the size actually applied to the view
        // rather than a value in a layout file.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.avatar_big_first_size),
                list.getChildAt(0).findViewById(R.id.ranking_user_photo_top).getHeight());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.avatar_big_third_size),
                list.getChildAt(2).findViewById(R.id.ranking_user_photo_top).getHeight());
        activity.finish();
    }
}
