/*
 * Sets up a two-tab pager with followed content first and recommendations second. Tab order
 * follows list order, and the titles come from string resources.
 */
package com.valvivio.video.fragment.yaomei;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;
import com.valvivio.video.fragment.version_new.FragmentTabItem;

import java.util.ArrayList;
import java.util.List;

public class YaomeiFollowFragment extends BasePagesFragment {

    @NonNull
    @Override
    protected List<FragmentTabItem> createPages() {
        List<FragmentTabItem> list = new ArrayList<>();
        list.add(new FragmentTabItem(getString(R.string.follow), new FollowsListFragment()));
        list.add(new FragmentTabItem(getString(R.string.recommend), new YaomeiRecommendListFragment()));
        return list;
    }
}
