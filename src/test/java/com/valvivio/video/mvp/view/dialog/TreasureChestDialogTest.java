package com.valvivio.video.mvp.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.module.livestudio.bean.message.TreasureChestBean;
import com.prirara.renrovia.R;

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
        dialog.setTreasureChests(new ArrayList<>(Arrays.asList(
                new TreasureChestBean("t1", 3, "", "Key"),
                new TreasureChestBean("t2", 1, "", "Rose"))));
        dialog.show();

        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        layOut(list);
        assertEquals("Key*3", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        RecyclerView.ViewHolder second = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(second, 1);
        assertEquals("Rose*1", ((TextView) second.itemView.findViewById(R.id.name)).getText().toString());

        dialog.findViewById(R.id.commit).performClick();
        assertFalse(dialog.isShowing());
    }

    private static void layOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
    }
}
