/*
 * Shows the treasure chest dialog over a bare activity with two rewards. It checks that each row
 * reads as the reward's name, a "*" and its count, and that tapping the commit button dismisses
 * the dialog.
 */
package com.valvivio.video.mvp.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.module.livestudio.bean.message.TreasureChestBean;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rewards of an opened treasure chest: each shown as "name*number"; the button closes the dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TreasureChestDialogTest {

    @Test
    public void showsEachRewardWithItsCountAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TreasureChestDialog dialog = new TreasureChestDialog(activity);
        dialog.initRecyclerView();
        // Each bean's second argument is the count and its last is the name, so ("t1", 3, "",
        // "Key") should read "Key*3".
        dialog.setTreasureChests(new ArrayList<>(Arrays.asList(
                new TreasureChestBean("t1", 3, "", "Key"),
                new TreasureChestBean("t2", 1, "", "Rose"))));
        dialog.show();

        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // The adapter count is available straight after show; the rows themselves need the idle
        // that follows.
        assertEquals(2, list.getAdapter().getItemCount());
        // Lets the list lay out its rows, so that children 0 and 1 exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Key*3", Reach.seen((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("Rose*1", Reach.seen((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());

        Reach.tap(dialog.findViewById(R.id.commit));
        // The commit tap must dismiss the dialog.
        assertFalse(dialog.isShowing());
    }
}
