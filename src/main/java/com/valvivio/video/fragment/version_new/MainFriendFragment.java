/*
 * Builds the friends screen's tabs and can jump to page index 2 when event 30 arrives or when a
 * stored flag is set. The friends and messages tabs are always present, while trends and
 * short-video appear only when their stored preference strings are non-empty, so index 2 points at
 * different tabs depending on which optional ones exist. The nearby flag is read once in onCreate
 * and only gates the jump on resume.
 */
package com.valvivio.video.fragment.version_new;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.prirara.renrovia.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.fragment.FollowTrendsFragment;
import com.valvivio.video.fragment.TabPersonFriendFragment;
import com.valvivio.video.mvp.valvivio.fragment.YZBShortVideoFragment;

import app.chat.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFriendFragment extends BaseMainFragment {

    private boolean nearbyEnabled;

    @Override
    protected void initData() {
        super.initData();
        // Sliding is always enabled here, unlike the discovery tabs, and the search view is
        // hidden.
        mViewPager.setSlide(true);
        mSearchView.setVisibility(View.GONE);
        mSearchView.setBackgroundResource(R.drawable.ic_message_friends_type_17);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageType = 2;
        nearbyEnabled = YZBApplication.getInstance().isMiLiaoControlEnabled();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected List<FragmentTabItem> getPageItems() {
        List<FragmentTabItem> fragments = new ArrayList<>();
        // Always at index 0.
        fragments.add(new FragmentTabItem(getString(R.string.person_item_title_friend), new TabPersonFriendFragment()));
        if (!TextUtils.isEmpty(AppPrefs.getInstance(getContext()).getString("key_trend_desc"))) {
            fragments.add(new FragmentTabItem(getString(R.string.trends), new FollowTrendsFragment()));
        }
        if (!TextUtils.isEmpty(AppPrefs.getInstance(getContext()).getString("dsp_superb"))) {
            fragments.add(new FragmentTabItem(getString(R.string.short_video), YZBShortVideoFragment.newInstance5("1")));
        }
        // Always last. Example: with trends and short-video both present, messages sits at 3 and
        // index 2 is short-video; with one of them, messages is at 2; with neither, there is no
        // index 2.
        fragments.add(new FragmentTabItem(getString(R.string.tab_title_message), new MessageFragment()));
        return fragments;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        if (!isAdded() || event == null) {
            return;
        }
        if (30 == event.getWhat()) {
            // Jumps to the page at index 2, whichever tab that is for the current tab set.
            scrollToPage(2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPrefs appPrefs = AppPrefs.getInstance(activity);
        // The stored flag is cleared before scrolling, so the jump happens once. When
        // nearbyEnabled is false the flag is left set and nothing happens.
        if (appPrefs.getBoolean("from_hot_solo_sort", false) && nearbyEnabled) {
            appPrefs.putBoolean("from_hot_solo_sort", false);
            scrollToPage(2);
        }

    }
}
