/*
 * Builds the tab set of a discovery-style pager and ties the pager's setSlide state to the first
 * page. Only the ranking tab is unconditional. Swipe, short-video and trends tabs depend on
 * non-empty stored preference strings, nearby depends on a flag read in onCreate, and channel
 * depends on FlavorConfig, so the number and order of tabs vary between installs. EventBus message
 * 40 restyles the indicator for the current page.
 */
package com.valvivio.video.fragment.version_new;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prirara.renrovia.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.fragment.FindFragment;
import com.valvivio.video.fragment.SwipeToViewPlayerFragment;
import com.valvivio.video.fragment.TabAssetsRankFragment;
import com.valvivio.video.fragment.TabChannelFragment;
import com.valvivio.video.mvp.valvivio.fragment.YZBShortVideoFragment;
import com.valvivio.video.utils.FlavorConfig;

import app.chat.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindsFragment extends BaseMainFragment {

    /**
     * Captured once in onCreate and not re-read in this class, so later changes to the application
     * flag do not affect the tab list here.
     */
    private boolean nearbyEnabled;

    @Override
    protected void initData() {
        super.initData();
        // Selects the first tab, then sets the pager's slide flag to whether page 0 is current.
        onTabSelected(0);
        mViewPager.setSlide(mViewPager.getCurrentItem() == 0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reapplies the rule on every page change: setSlide is true only while page 0 is
                // shown.
                mViewPager.setSlide(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the @Subscribe handler below receive events.
        registerEventBus();
        nearbyEnabled = YZBApplication.getInstance().isMiLiaoControlEnabled();
        pageType = 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMessage(EventBusMessage event) {
        super.onEventMessage(event);
        // Events that arrive after the fragment is detached, or null events, are ignored.
        if (!isAdded() || event == null) {
            return;
        }
        // Only code 40 is handled, and only once the pager exists.
        if (40 == event.getWhat() && mViewPager != null) {
            updateIndicatorStyle(mViewPager.getCurrentItem());
        }
    }

    @Override
    protected List<FragmentTabItem> getPageItems() {
        List<FragmentTabItem> fragments = new ArrayList<>();
        // The swipe tab, when present, is always first. Example: with only the ranking tab and a
        // channel match, the list is ranking at 0 and channel at 1.
        if (!TextUtils.isEmpty(AppPrefs.peekInstance().getString("KEY_SLIDE_DESC"))) {
            fragments.add(new FragmentTabItem(getString(R.string.tab_swipe), SwipeToViewPlayerFragment.newInstance()));
        }
        // Always added, so the returned list is never empty.
        fragments.add(new FragmentTabItem(getString(R.string.person_item_title_rank), new TabAssetsRankFragment()));
        if (!TextUtils.isEmpty(AppPrefs.getInstance(getContext()).getString("dsp_superb"))) {
            fragments.add(new FragmentTabItem(getString(R.string.short_video), YZBShortVideoFragment.newInstance5("2")));
        }
        if (!TextUtils.isEmpty(AppPrefs.getInstance(getContext()).getString("key_trend_desc"))) {
            fragments.add(new FragmentTabItem(getString(R.string.trends), new FindFragment()));
        }
        // Uses the value stored in onCreate, so getPageItems sees whatever the flag was at
        // creation.
        if (nearbyEnabled) {
            fragments.add(new FragmentTabItem(getString(R.string.timeline_item_title_nearby), new PrivateChatNearbyFragment()));
        }
        if (FlavorConfig.isChannelMatch()) {
            fragments.add(new FragmentTabItem(getString(R.string.discover_channel), new TabChannelFragment()));
        }
        return fragments;
    }
}
