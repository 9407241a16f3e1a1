/*
 * Tabbed activity base that pairs a MyTabLayout with a ViewPager found by fixed view IDs, after
 * the parent onCreate has run initView and initData. Subclasses supply the fragments and titles.
 * TabInit sets up the tabs from the titles, and a FragmentStatePagerAdapter serves pages from the
 * shared fragments field.
 */
package com.valvivio.video.base.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prirara.renrovia.R;
import com.valvivio.video.mvp.util.TabInit;
import com.valvivio.video.mvp.view.MyTabLayout;

import java.util.ArrayList;

public abstract class MvpBaseTabActivity<V extends BaseView, T extends BasePresenter<V>> extends AbsMvpBaseActivity<V, T> {

    protected ArrayList<Fragment> fragments = new ArrayList<>();   // 所有Fragment
    protected ArrayList<String> titles = new ArrayList<>();

    protected MyTabLayout tabLayout;
    protected ViewPager viewPager;

    protected TabInit.TabType getTabType() {
        return TabInit.TabType.scroll;
    }

    abstract protected ArrayList<Fragment> getFragments();

    abstract protected ArrayList<String> getTitles();

    private MyAdapter adapter;

    protected void initTabs() {
        TabInit.initTabs(context, tabLayout, viewPager, getTabType(), titles);
    }

    protected void setupTabs() {
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.base_tabpager);
        fragments = getFragments();

        titles = getTitles();
        String sizeInfo = "fragments.size():" + (fragments == null ? null : fragments.size())
                + ",titles.size():" + (titles == null ? null : titles.size());
        // Setup stops silently, leaving the pager without an adapter, when either list is null or
        // empty or their sizes differ; for example, three fragments and two titles stop at the
        // size check.
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        if (titles == null || titles.size() == 0) {
            return;
        }
        if (titles.size() != fragments.size())
            return;

        initTabs();

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the current page reaches RESUMED, and
        // the others stay at most STARTED.
        adapter = new MyAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupTabs();


    }


    protected class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            // Reads the outer field on each call, so it follows any reassignment of fragments.
            return fragments == null ? 0 : fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
