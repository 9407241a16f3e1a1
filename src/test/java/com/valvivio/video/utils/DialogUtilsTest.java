/*
 * Runs DialogUtils builders inside Robolectric activities and checks each dialog only through its
 * views and side effects. ShadowDialog.getLatestDialog fetches what a show call displayed, taps go
 * through Reach, and the activity's shadow records the intents it started. Each test builds its
 * own activities, and dismissDialogs is checked per activity, so a dialog created for one screen
 * must stay tied to that screen.
 */
package com.valvivio.video.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.talteren.network.bean.OneToOneEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The older version's "not enough coins" prompt: its tip, and OK going to the recharge screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogUtilsTest {

    @Test
    public void moneyNotEnoughOkOpensTheRechargeScreen() {
        // setup() takes the activity through create, start and resume, so the dialog has a live
        // window to attach to.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogUtils.showMoneyNotEnoughWithTip(activity, false, true);
        // The latest shown dialog is read right after the call, so showMoneyNotEnoughWithTip must
        // show it synchronously.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_notice).getVisibility());
        assertEquals(activity.getString(R.string.enough_money), Reach.seen((TextView) dialog.findViewById(R.id.tip)).getText().toString());

        Reach.tap(dialog.findViewById(R.id.tv_ok));
        // getNextStartedActivity pops the oldest unread intent; if OK started nothing it returns
        // null and the next line throws.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.valvivio.video.activity.CashInActivityEx", started.getComponent().getClassName());
        // OK dismisses the dialog but leaves the host activity running.
        assertEquals(false, dialog.isShowing());
        assertEquals(false, activity.isFinishing());
    }

    /** Coming back to the home screen closes the dialogs DialogUtils built for it, not another screen's. */
    @Test
    public void dismissDialogsClosesOnlyThatScreensDialogs() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each dialog is built against its own activity, and that context is what dismissDialogs
        // is expected to match on.
        Dialog homeDialog = DialogUtils.createStyledDialog(home, new View(home), true, true, -1);
        Dialog otherDialog = DialogUtils.createStyledDialog(other, new View(other), true, true, -1);
        homeDialog.show();
        otherDialog.show();

        DialogUtils.dismissDialogs(home);

        assertEquals(false, homeDialog.isShowing());
        assertEquals(true, otherDialog.isShowing());
        // dismissDialogs(home) left this one open, so it is closed by hand.
        otherDialog.dismiss();
    }
    /** The waiting-call screen's "host busy" choice: each other host is a row, picking one reports it and closes. */
    @Test
    public void soloChoicePickReportsThatHost() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<OneToOneEntity> hosts = new ArrayList<>();
        // Only the nickname is set, and rows are expected in list order, so child 1 is the second
        // host.
        for (String nick : new String[]{"Bo", "Cy"}) {
            OneToOneEntity host = new OneToOneEntity();
            host.setNickname(nick);
            hosts.add(host);
        }
        final List<OneToOneEntity> picked = new ArrayList<>();
        // The pick callback records the chosen entity and the other listener records null, so any
        // call to the other listener would push the count above one.
        DialogUtils.showSoloChoiceDialog(activity, "busy", hosts, picked::add, v -> picked.add(null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout rows = dialog.findViewById(R.id.ll_candidates);
        assertEquals(2, rows.getChildCount());
        assertEquals("Cy", Reach.seen((TextView) rows.getChildAt(1)).getText().toString());

        Reach.tap(rows.getChildAt(1));
        assertEquals(1, picked.size());
        assertEquals("Cy", picked.get(0).getNickname());
        assertEquals(false, dialog.isShowing());
    }
}
