package com.prirara.renrovia.fragment.main.discover.discover;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.brivatix.ui.dialog.CustomBottomListDialog;
import com.google.gson.JsonElement;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.prirara.renrovia.activity.MainActivity;
import com.renrovia.network.repository.hibi.DiscoverRepository;
import java.time.Duration;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/** The moments tab's square: a moment shown there is liked from its row, and reported from its row's more menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class MainDiscoverDiscoverFragmentTest {

    @Test
    public void momentIsLikedAndReportedFromItsRow() throws Exception {
        TestServer.register("13803000021");
        DiscoverRepository.INSTANCE.publishDiscover("广场上的动态", null, null, null, null, null, "", "[]", "[\"广场\"]", true)
                .blockingFirst();
        String tid = DiscoverRepository.INSTANCE.discoverList(0).blockingFirst().getList().get(0).getTid();
        String me = TestServer.register("13803000022").getName();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 2)).setup().get();

        View row = waitFor(() -> rowOnScreen(main.getWindow().getDecorView()));
        assertFalse("a feed row reads no Verify", row.findViewById(R.id.tv_verify).isShown()); // the own profile's header only
        Reach.tap(row.findViewById(R.id.ll_like));
        waitFor(() -> TestServer.stored("discover", tid).getAsJsonArray("likes").toString().contains(me) ? true : null);

        row = waitFor(() -> { // the row drawn again with the like (until then a rebinding takes the finger's touch away)
            View shown = rowOnScreen(main.getWindow().getDecorView());
            return shown != null && "1".contentEquals(((TextView) shown.findViewById(R.id.tv_like_count)).getText()) ? shown : null;
        });
        Reach.tap(row.findViewById(R.id.iv_more));
        Reach.tap(waitFor(() -> firstItem(main))); // 举报
        Reach.tap(waitFor(() -> firstItem(main))); // the first reason
        waitFor(() -> {
            for (java.util.Map.Entry<String, JsonElement> report : TestServer.storedTable("reports").entrySet()) {
                if (tid.equals(report.getValue().getAsJsonObject().get("target").getAsString())) return true;
            }
            return null;
        });
    }

    /**
     * The moment row that lies on the shown page (the tab's other pages sit beside it), once it is at rest: the pages
     * have turned to the square, its refresh header has closed and its list is laid out (until then a finger's touch
     * stops them instead, or goes to a row that is being replaced).
     */
    private static View rowOnScreen(View view) {
        if (view.getId() == R.id.discover_list_item_view && view.isShown() && atRest(view)) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (at[0] >= 0 && at[0] < view.getRootView().getWidth()) return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowOnScreen(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean atRest(View row) {
        for (Object at = row.getParent(); at instanceof View; at = ((View) at).getParent()) {
            if (at instanceof ViewPager2 && ((ViewPager2) at).getScrollState() != ViewPager2.SCROLL_STATE_IDLE
                    || at instanceof RefreshLayout && ((RefreshLayout) at).getState() != RefreshState.None
                    || at instanceof RecyclerView && (((RecyclerView) at).isAnimating() || ((RecyclerView) at).isLayoutRequested())) {
                return false;
            }
        }
        return true;
    }

    /** The first row of the menu shown last, once it is laid out. */
    private static View firstItem(MainActivity main) {
        CustomBottomListDialog menu = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomBottomListDialog && f.getView() != null && f.isAdded()) menu = (CustomBottomListDialog) f;
        }
        RecyclerView.ViewHolder item = menu == null ? null
                : menu.requireView().<RecyclerView>findViewById(R.id.recycler_view).findViewHolderForAdapterPosition(0);
        return item == null ? null : item.itemView;
    }

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
