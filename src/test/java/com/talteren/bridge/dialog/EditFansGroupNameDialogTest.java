/*
 * Drives the fans group rename flow through Robolectric against TestServer, and checks how the
 * rename dialog comes back after the activity is recreated. The first test registers an account
 * and opens FollowersDialog for that account. It switches to the second tab and taps the fans
 * group card to open EditFansGroupNameDialog, then saves a new name and reads the stored
 * fansGroups record back. The second test shows the dialog directly, recreates the activity and
 * counts the EditFansGroupNameFragment children of the dialogs that have a view. Every wait goes
 * through idleUntil, which runs the main looper between checks.
 */
package com.talteren.bridge.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.LoginEntity;
import com.talteren.bridge.dialog.follower.FollowersDialog;
import com.talteren.bridge.fragment.EditFansGroupNameFragment;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * Fans group name: the anchor opens the rename dialog from his own fans group page by a finger, types a new name for
 * his fans group and saves it; the server stand-in then keeps that name for his group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class EditFansGroupNameDialogTest {

    @Test
    public void savingANewNameRenamesTheGroupAtTheServer() throws Exception {
        // Registers a fresh account in TestServer; its name is the key for both the dialog's
        // anchor and the fansGroups record read at the end.
        LoginEntity anchor = TestServer.register("13900007311");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FollowersDialog followers = new FollowersDialog.Builder(activity.getSupportFragmentManager())
                .setAnchor(anchor.getName(), "Me", "", null).build(); // his own guardian and fans group pages
        followers.show();
        // show() commits its transaction asynchronously, so the dialog has no view until the
        // looper runs it.
        idleUntil(() -> followers.getView() != null);
        // Tab index 1 is the fans group page, the one holding the xcl_fans_group card.
        Reach.tap(((TabLayout) followers.requireView().findViewById(R.id.tab_layout)).getTabAt(1).view);
        // isShown needs the card and each of its ancestors to be visible and attached, so the
        // pager has settled on the page before the tap.
        idleUntil(() -> followers.requireView().findViewById(R.id.xcl_fans_group).isShown());
        Reach.tap(followers.requireView().findViewById(R.id.xcl_fans_group)); // the card's rename entry
        // The rename dialog is hosted by a page's child fragment manager rather than the
        // activity's, which is why renameDialog searches two levels down.
        idleUntil(() -> renameDialog(followers) != null);

        View root = renameDialog(followers).requireView();
        EditText name = Reach.seen(root.findViewById(R.id.et_fans_group_name));
        name.setText("星光守护团");
        Reach.tap(root.findViewById(R.id.btn_save));

        // The save is asynchronous; polling the stored record, rather than the text field, proves
        // the name reached the server store.
        idleUntil(() -> "星光守护团".equals(groupName(anchor.getName())));
        assertEquals("星光守护团", groupName(anchor.getName()));
        idleUntil(() -> renameDialog(followers) == null); // the saved rename closes its dialog
        assertFalse("only the dialog closes, not the screen under it", activity.isFinishing());
    }

    /** The rename dialog open while the screen is recreated (a rotation) still holds a single name editor. */
    @Test
    public void recreatedRenameDialogHoldsOneEditor() throws Exception {
        TestServer.start(); // the app's stores (no one signs in)
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Shown on the activity's own fragment manager, so editors() finds it among the top-level
        // fragments.
        new EditFansGroupNameDialog.EditFansGroupNameDialogBuilder(screen.get().getSupportFragmentManager())
                .setGroupName("Night owls").build().show();
        idleUntil(() -> editors(screen.get()) > 0);
        // recreate() destroys and rebuilds the activity; the fragment manager restores the dialog
        // and its child fragments from saved state.
        screen.recreate();
        idleUntil(() -> editors(screen.get()) > 0);
        shadowOf(Looper.getMainLooper()).idle(); // the restored dialog's pending transactions
        // A count of two would mean a restored editor plus a freshly added one inside the same
        // dialog.
        assertEquals(1, editors(screen.get()));
    }

    /**
     * Sums EditFansGroupNameFragment children over every EditFansGroupNameDialog that has a view;
     * dialogs without a view add nothing to the count.
     */
    private static int editors(FragmentActivity activity) {
        int n = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditFansGroupNameDialog && f.getView() != null) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) if (c instanceof EditFansGroupNameFragment) n++;
            }
        }
        return n;
    }

    /**
     * Returns the first rename dialog that has a view among any page's children, or null; null
     * both before it opens and after it closes, which both waits in the test rely on.
     */
    private static EditFansGroupNameDialog renameDialog(FollowersDialog followers) {
        for (Fragment page : followers.getChildFragmentManager().getFragments()) {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof EditFansGroupNameDialog && f.getView() != null) return (EditFansGroupNameDialog) f;
            }
        }
        return null;
    }

    /**
     * Reads the fansGroups entry keyed by the anchor's name and returns null while there is no
     * record, so the poll can start before the group is stored.
     */
    private static String groupName(String anchor) {
        JsonObject group = TestServer.stored("fansGroups", anchor);
        return group == null ? null : group.get("name").getAsString();
    }

    /**
     * Makes up to 100 passes, each idling the main looper and then sleeping 50 ms, so it gives up
     * after about 5 s without failing; the assertion after it reports the timeout. The sleep
     * leaves real time for work on other threads to finish and post back.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
