/*
 * Builds the home screen's four tabs: two VideoListFragment lists created with 1 and 0, notices
 * and distance. EventBus messages reshape or scroll them at runtime. Message 31 re-reads the
 * application flags, removes a PrivateChatFragment tab when the nearby flag is off, and, when
 * home-page video is enabled and more than one tab exists, replaces every tab with a single
 * VideoListFragment(1). Message 32 and a tab index in the launching intent move the pager. Event
 * registration is done in onViewCreated.
 */
package com.valvivio.video.fragment.version_new;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirara.renrovia.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.eventbus.EventBusMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPageFragment extends BaseMainFragment {

    private int selectedTab = 1;
    private boolean nearbyEnabled;

    /**
     * Returns the position of the first PrivateChatFragment in the adapter, or -1 when there is
     * none or the fragment list is null.
     */
    private int getPrivateChatIndex() {
        int index = -1;

        if (null != pagerAdapter.getFragments()) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                if (pagerAdapter.getFragments().get(i) instanceof PrivateChatFragment) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Same search as getPrivateChatIndex but only reports whether a match exists.
     */
    private boolean hasPrivateChatTab() {
        boolean contains = false;
        if (null != pagerAdapter.getFragments()) {
            for (Fragment fragment : pagerAdapter.getFragments()) {
                if (fragment instanceof PrivateChatFragment) {
                    contains = true;
                    break;
                }
            }
        }
        return contains;
    }


    @Override
    protected void initData() {
        super.initData();
        // The home screen always opens on the first tab.
        scrollToPage(0);
        mSearchView.setBackgroundResource(R.drawable.home_icon_search_type_17);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageType = 0;
        nearbyEnabled = YZBApplication.getInstance().isMiLiaoControlEnabled();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        if (!isAdded() || event == null) {
            return;
        }
        if (31 == event.getWhat()) {
            // Re-read on each code 31, unlike the other tab screens that read it only at creation.
            nearbyEnabled = YZBApplication.getInstance().isMiLiaoControlEnabled();
            boolean hasPrivateChatTab = hasPrivateChatTab();
            if (!nearbyEnabled && hasPrivateChatTab) {
                int index = getPrivateChatIndex();
                if (index >= 0) {
                    pagerAdapter.remove(index);
                }
            }

            // Example: with four tabs and home-page video enabled, index 0 is removed until the
            // count reaches 0, then one page is added at 0. The count is then 1, so a repeated
            // message 31 leaves it alone.
            if (pagerAdapter != null && YZBApplication.getInstance().isHomePageVideoEnabled() && pagerAdapter.getCount() > 1) {
                while (pagerAdapter.getCount() > 0) {
                    pagerAdapter.remove(0);
                }
                pagerAdapter.addPage(getString(R.string.timeline_item_title_now), VideoListFragment.newInstance(1), 0);
            }
            // The indicator keeps its own copy of the titles, so it is told to redraw after the
            // adapter changes.
            if (null != mMagicIndicator && null != mMagicIndicator.getNavigator()) {
                mMagicIndicator.getNavigator().notifyDataSetChanged();
            }
        }
        if (32 == event.getWhat()) {
            YZBApplication.getInstance().isHomePageVideoEnabled();
            selectedTab = 0;
            scrollToPage(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only 0, 1 and 2 are honoured, so the distance tab at index 3 cannot be chosen this way.
        // The extra is reset to -1 afterwards so later onStart calls do not scroll again.
        int state = activity.getIntent().getIntExtra("extra_tab_title_state", -1);
        if (state < 3 && state >= 0) {
            scrollToPage(state);
            activity.getIntent().putExtra("extra_tab_title_state", -1);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is required for onMessageEvent to receive messages 31 and 32.
        EventBus.getDefault().register(MainPageFragment.this);
    }

    @Override
    protected List<FragmentTabItem> getPageItems() {
        List<FragmentTabItem> fragments = new ArrayList<>();
        fragments.add(new FragmentTabItem(getString(R.string.timeline_item_title_now), VideoListFragment.newInstance(1)));
        fragments.add(new FragmentTabItem(getString(R.string.timeline_item_title_playback), VideoListFragment.newInstance(0)));
        fragments.add(new FragmentTabItem(getString(R.string.timeline_item_title_notice), new MainNoticeFragment()));
        fragments.add(new FragmentTabItem(getString(R.string.distance), new DistanceChatFragment()));
        return fragments;
    }

}
