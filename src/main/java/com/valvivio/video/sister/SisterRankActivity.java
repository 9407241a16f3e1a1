/*
 * Hosts two RankFragment pages in a ViewPager with a linked tab layout. The first page uses side 0
 * with the rich_man title, and the second uses side 1 with the rising_star title. The back button
 * finishes the activity.
 */
package com.valvivio.video.sister;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.adapter.base_adapter.CommonFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SisterRankActivity extends BaseInjectActivity {

    @BindView(R.id.tablayout)
    XTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.space_status)
    View spaceStatus;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sister_rank;
    }

    /**
     * Nothing is loaded here, because each page fetches its own data.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        setStatusHeight(spaceStatus);
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        // A limit of 4 is more than the two pages, so neither fragment is torn down when the user
        // swipes away from it.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(adapter);
        List<String> titls = new ArrayList<>();
        List<Fragment> list = new ArrayList<>();
        titls.add(getString(R.string.rich_man));
        titls.add(getString(R.string.rising_star));
        list.add(RankFragment.newInstance(0));
        list.add(RankFragment.newInstance(1));
        // Titles and fragments are paired by index.
        adapter.setData(titls, list);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
