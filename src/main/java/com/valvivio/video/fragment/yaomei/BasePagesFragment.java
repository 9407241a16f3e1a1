/*
 * Builds a tabbed pager screen: each subclass supplies title and fragment pairs through
 * createPages, and initViews feeds them to a pager adapter and then links the tab strip to the
 * pager. initViews needs both bound views to be set when it runs.
 */
package com.valvivio.video.fragment.yaomei;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.CommonFragmentPagerAdapter;
import com.valvivio.video.base.BaseBindFragment;
import com.valvivio.video.fragment.version_new.FragmentTabItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagesFragment extends BaseBindFragment {
    @BindView(R.id.tablayout)
    XTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yoamei_fragment_pages_layout;
    }

    @Override
    protected void initViews() {
        // The child fragment manager nests the page fragments inside this fragment rather than in
        // the activity.
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getChildFragmentManager());
        // Up to four pages on each side of the current one stay alive, so a screen with only a few
        // pages keeps all of them.
        mViewPager.setOffscreenPageLimit(4);

        mViewPager.setAdapter(adapter);
        List<FragmentTabItem> pages = createPages();
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // The items are split into two parallel lists, and index i in each list belongs to the
        // same tab.
        for (FragmentTabItem item : pages) {
            titles.add(item.getTitle());
            fragments.add(item.getFragment());
        }
        adapter.setData(titles, fragments);
        // This is called after setData, so the tabs are built from an adapter that already has its
        // pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Must not return null, because initViews loops over the result directly. List order sets tab
     * order.
     */
    @NonNull
    protected abstract List<FragmentTabItem> createPages();
}
