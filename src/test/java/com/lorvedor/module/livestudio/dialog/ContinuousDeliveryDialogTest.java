/*
 * Seeds the app config cache with three sending counts and opens the continuous-delivery dialog on
 * a bare activity, with a callback that records each count sent. A tap on the send-again view
 * before any choice sends 1, a tap on a list row sends that row's count at once, and a second
 * send-again tap repeats it. The config cache is static, so it is cleared after the test.
 */
package com.lorvedor.module.livestudio.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.AppConfigEntity;
import com.renrovia.network.cache.AppConfigCache;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sending a gift over and over: the counts come from the app config; a tapped count is sent at
 * once and stays chosen for the "send again" text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContinuousDeliveryDialogTest {

    @After
    public void tearDown() {
        // The config cache is static state shared by every test in the run; clearing it keeps
        // these counts out of later tests.
        AppConfigCache.setConfig(null);
    }

    @Test
    public void tappedCountIsSentAndKeptForSendAgain() {
        // Only giftSendingOptionList is set, and the dialog's three rows follow it, so position 1
        // holds 10.
        AppConfigCache.setConfig(new Gson().fromJson("{\"giftSendingOptionList\":[1,10,66]}", AppConfigEntity.class));
        List<Integer> sent = new ArrayList<>();
        ContinuousDeliveryDialog dialog = new ContinuousDeliveryDialog(
                Robolectric.buildActivity(android.app.Activity.class).setup().get(),
                num -> { sent.add(num); return kotlin.Unit.INSTANCE; });
        dialog.show();

        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle(); // the dialog lays out
        assertEquals(3, list.getAdapter().getItemCount());

        // No row has been chosen yet, so this send uses 1.
        Reach.tap(dialog.findViewById(R.id.lianSongTv));
        // Tapping the row at position 1 sends 10 immediately and also makes 10 the selection.
        Reach.tap(list.findViewHolderForAdapterPosition(1).itemView);
        Reach.tap(dialog.findViewById(R.id.lianSongTv));
        // Three sends in order, 1, 10, 10: the row tap itself counts as a send, and the last
        // send-again reuses the chosen 10.
        assertEquals(List.of(1, 10, 10), sent);
        assertEquals(10, dialog.getSelectedNum());
    }
}
