/*
 * Home screen that builds tab fragments into a non-swipeable ViewPager linked to a
 * SlidingTabLayout. Views are found in onCreateView. onActivityCreated then creates the lists,
 * fills fragments and titles in matching order, and attaches the adapter and tabs. It then selects
 * tab index 1 and loads the current user's avatar. The search icon opens SearchActivity.
 */
package com.valvivio.video.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.prirara.renrovia.R;
import com.brivatix.video.activity_new.SearchActivity;
import com.valvivio.video.adapter.FragmentAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.mvp.EmptyFragment;
import com.valvivio.video.fragment.version_new.DistanceChatFragment;
import com.valvivio.video.fragment.version_new.MainNoticeFragment;
import com.valvivio.video.fragment.version_new.VideoListFragment;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;
import com.valvivio.video.view.NoSlideViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends EmptyFragment implements View.OnClickListener {

    private NoSlideViewPager viewPager;

    /**
     * Parallel lists: titles.get(i) is the tab label for fragments.get(i), so items must always be
     * added in pairs.
     */
    private List<String> titles;
    private List<Fragment> fragments;

    private ImageView searchIcon;
    private MyUserPhoto userHead;

    private SlidingTabLayout tabLayout;

    /**
     * The number of tabs depends on an app setting. If home-page video is enabled, the tabs are
     * Now, Notice, Distance (3). Otherwise they are Now, Playback, Notice, Distance (4).
     */
    private void addFragments() {

        fragments.add(VideoListFragment.newInstance(1));
        titles.add(getString(R.string.timeline_item_title_now));

        if (!YZBApplication.getInstance().isHomePageVideoEnabled()) {

            fragments.add(VideoListFragment.newInstance(0));
            titles.add(getString(R.string.timeline_item_title_playback));

        }

        fragments.add(new MainNoticeFragment());
        titles.add(getString(R.string.timeline_item_title_notice));

        fragments.add(new DistanceChatFragment());
        titles.add(getString(R.string.distance));
    }


    /**
     * Must run before addFragments, which appends to these lists.
     */
    private void initLists() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        YZBApplication.getInstance().isMiLiaoControlEnabled();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_main, container, false);

        tabLayout = layout.findViewById(R.id.slidingTabLayout);
        viewPager = layout.findViewById(R.id.viewPager);

        searchIcon = layout.findViewById(R.id.iv_home_search);
        userHead = layout.findViewById(R.id.user_head);

        // The search icon is the only view wired to onClick.
        searchIcon.setOnClickListener(this);

        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initLists();

        addFragments();

        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments);

        viewPager.setAdapter(adapter);

        // The array is sized to the title count, so toArray fills it and returns the same array
        // for the tab layout.
        String[] stockArr = new String[titles.size()];
        tabLayout.setViewPager(viewPager, titles.toArray(stockArr));

        // Index 1 is a different tab depending on the setting: Notice when there are 3 tabs,
        // Playback when there are 4.
        viewPager.setCurrentItem(1);

        initHeader();
    }

    /**
     * Shows the avatar view and loads the current user's logo URL into it, with somebody1 as the
     * fallback image.
     */
    private void initHeader() {
        searchIcon.setBackgroundResource(R.drawable.home_icon_search_type_17);
        userHead.setVisibility(View.VISIBLE);

        // loading user head
        UserHelper.loadImage(getContext(), YZBApplication.getCurrentUser().getLogourl(),
                userHead, R.drawable.somebody1);
    }

    @Override
    public void onClick(View v) {
        // Filters by id because this listener could be shared; only the search icon is handled.
        if (v.getId() == R.id.iv_home_search) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        }
    }
}
