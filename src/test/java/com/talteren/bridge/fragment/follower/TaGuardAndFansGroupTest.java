/*
 * Drives FollowersDialog for an anchor through Robolectric and TestServer. The two purchase tests
 * register an anchor and a second account, then open the anchor's guardian or fans group page.
 * They pick the second entry in the page's option list and tap the open button. Afterwards they
 * check the stored guardian record or fans group membership, the buyer's coins, and that a success
 * dialog appeared. The administrator test seeds a managers list on the anchor and expects the
 * owner page's second tab to list the manager's nickname. All the waits go through idleUntil,
 * which advances the main looper's clock as it polls.
 */
package com.talteren.bridge.fragment.follower;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.LoginEntity;
import com.talteren.bridge.dialog.follower.FollowersDialog;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * An anchor's guardian and fans group pages, shown in FollowersDialog as a viewer opens it: the card, the options and
 * 立即开通 lie in the dialog's window, and the option chosen among the tabs is the one bought, at its price in coins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class TaGuardAndFansGroupTest {

    @Test
    public void chosenGuardianOptionIsBought() throws Exception {
        LoginEntity anchor = TestServer.register("13900007331");
        LoginEntity me = TestServer.register("13900007332");
        // Starting balance, read so the final check is relative to the coins granted at
        // registration.
        long coins = TestServer.stored("users", me.getName()).get("ecoin").getAsLong();
        // Tab 0 opens TaGuardFragment, the guardian page.
        Fragment page = showDialogPage(anchor.getName(), 0);

        chooseSecondTabAndOpen(page, R.id.guard_card_view);
        // Waits for the anchor's guardians record, which is keyed by the anchor and holds one
        // object per buyer name.
        idleUntil(() -> TestServer.stored("guardians", anchor.getName()) != null);
        // The second option, at adapter position 1, is expected to be stored as level 2.
        assertEquals(2, TestServer.stored("guardians", anchor.getName()).getAsJsonObject(me.getName()).get("level").getAsInt());
        // The balance must drop by exactly 900, that option's price.
        assertEquals(coins - 900, TestServer.stored("users", me.getName()).get("ecoin").getAsLong());
        assertSuccessShown(page);
    }

    @Test
    public void chosenFansGroupOptionIsBought() throws Exception {
        LoginEntity anchor = TestServer.register("13900007333");
        LoginEntity me = TestServer.register("13900007334");
        long coins = TestServer.stored("users", me.getName()).get("ecoin").getAsLong();
        Fragment page = showDialogPage(anchor.getName(), 1);

        chooseSecondTabAndOpen(page, R.id.fans_group_card_view);
        // Dereferences the anchor's fansGroups record directly, so that record must exist from the
        // start of the poll; only the members entry for the buyer is awaited.
        idleUntil(() -> TestServer.stored("fansGroups", anchor.getName()).getAsJsonObject("members").has(me.getName()));
        JsonObject member = TestServer.stored("fansGroups", anchor.getName()).getAsJsonObject("members").getAsJsonObject(me.getName());
        // fansType 2 for the second option, matching the guardian case.
        assertEquals(2, member.get("fansType").getAsInt());
        // Exactly 270 coins, the price of the fans group's second option.
        assertEquals(coins - 270, TestServer.stored("users", me.getName()).get("ecoin").getAsLong());
        assertSuccessShown(page);
    }

    @Test
    public void ownAdministratorTabListsTheManagers() throws Exception {
        LoginEntity manager = TestServer.register("13900007335");
        LoginEntity anchor = TestServer.register("13900007336");
        // The managers array is built by hand and stored on the anchor's user record before the
        // dialog opens, so the page reads it on its first load.
        com.google.gson.JsonArray managers = new com.google.gson.JsonArray();
        managers.add(manager.getName());
        TestServer.stored("users", anchor.getName()).add("managers", managers);
        // The manager's stored nickname is the text the list row must show.
        String nickname = TestServer.stored("users", manager.getName()).get("nickname").getAsString();
        // This is the anchor's own dialog, so tab 0 holds MyGuardFragment rather than
        // TaGuardFragment.
        Fragment page = showDialogPage(anchor.getName(), 0, MyGuardFragment.class);

        TabLayout tabs = page.requireView().findViewById(R.id.tab_layout);
        // The label identifies the second tab as the administrator list before it is tapped.
        assertEquals("管理员列表", tabs.getTabAt(1).getText().toString());
        Reach.tap(tabs.getTabAt(1).view);
        // A match needs a child fragment whose view is on screen and holds a tv_nickname TextView
        // showing the nickname; contentEquals compares the CharSequence as it stands, and hidden
        // pages do not count.
        BooleanSupplier listed = () -> page.getChildFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null
                && f.getView().isShown() && f.getView().findViewById(R.id.tv_nickname) instanceof TextView
                && nickname.contentEquals(((TextView) f.getView().findViewById(R.id.tv_nickname)).getText()));
        idleUntil(listed);
        org.junit.Assert.assertTrue(listed.getAsBoolean());
    }

    /** The app's answer to the purchase: its success dialog on the page (read before the test ends). */
    private static void assertSuccessShown(Fragment page) throws InterruptedException {
        // Any DialogFragment among the page's children counts; the kind of dialog is not checked.
        BooleanSupplier shown = () -> page.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof androidx.fragment.app.DialogFragment);
        idleUntil(shown);
        org.junit.Assert.assertTrue(shown.getAsBoolean());
    }

    /** Opens the anchor's FollowersDialog as the room does and taps its tab (0 guardian, 1 fans group): its page. */
    private static Fragment showDialogPage(String anchor, int tab) throws InterruptedException {
        // Tab 0 maps to TaGuardFragment, and any other tab maps to TaFansGroupFragment.
        return showDialogPage(anchor, tab, tab == 0 ? TaGuardFragment.class : TaFansGroupFragment.class);
    }

    /** The same for the page of class kind (the anchor's own dialog shows MyGuardFragment, MyFansGroupFragment). */
    private static Fragment showDialogPage(String anchor, int tab, Class<?> kind) throws InterruptedException {
        // Each call builds its own activity, so fragments from an earlier call never show up in
        // the searches.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FollowersDialog.Builder builder = new FollowersDialog.Builder(activity.getSupportFragmentManager());
        FollowersDialog dialog = builder.setAnchor(anchor, "Anchor", "", null).build();
        dialog.show();
        idleUntil(() -> dialog.getView() != null);
        TabLayout tabs = dialog.requireView().findViewById(R.id.tab_layout);
        Reach.tap(tabs.getTabAt(tab).view);
        ViewPager2 pager = dialog.requireView().findViewById(R.id.view_pager2);
        // Requires three things at once: the pager on the tapped item, its scroll at rest, and a
        // shown fragment of the expected class; the fragment check alone could pass in the middle
        // of a swipe.
        BooleanSupplier shown = () -> pager.getCurrentItem() == tab && pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE
                && dialog.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> kind.isInstance(f) && f.getView() != null && f.getView().isShown());
        idleUntil(shown);
        // Returns the first fragment of that class; get() throws NoSuchElementException if there
        // is none.
        return dialog.getChildFragmentManager().getFragments().stream().filter(kind::isInstance).findFirst().get();
    }

    /** The card and the options lie in the window; a finger chooses the second option, then 立即开通 with no swipe between. */
    private static void chooseSecondTabAndOpen(Fragment page, int card) throws InterruptedException {
        // The option list fills from the server, so the wait needs at least two items before
        // position 1 exists.
        RecyclerView tabs = page.requireView().findViewById(R.id.recycler_view_tab);
        idleUntil(() -> tabs.getAdapter().getItemCount() > 1);
        Reach.seen(page.requireView().findViewById(card));
        // findViewHolderForAdapterPosition returns null for an item that is not laid out, so this
        // tap needs the second option to be on screen.
        Reach.tap(tabs.findViewHolderForAdapterPosition(1).itemView);
        View scroll = (View) tabs.getParent().getParent(); // the page's NestedScrollView
        // Offset recorded after the option tap, so any scroll before the open tap shows up as a
        // different value.
        int at = scroll.getScrollY();
        TextView open = Reach.seen(page.requireView().findViewById(R.id.btn_open));
        assertEquals("立即开通", open.getText().toString());
        assertEquals("no swipe between the option and 立即开通", at, scroll.getScrollY());
        Reach.tap(open);
    }

    /**
     * Unlike the loops in the other files, each pass advances the main looper's clock by 50 ms, so
     * delayed and frame-timed work runs; after 100 passes it returns without failing.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the pager's scroll runs by frames
            Thread.sleep(50);
        }
    }
}
