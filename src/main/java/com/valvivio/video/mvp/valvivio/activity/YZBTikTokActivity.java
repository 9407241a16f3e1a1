/*
 * Plays short videos as YZBTikTokFragment pages in a ViewPager under a sliding tab strip. onCreate
 * dismisses any floating window, reads the start position, type, user name and video list from the
 * intent, and then picks a layout. Type "4" gets a single fragment for one user's videos with the
 * tab strip hidden. Any other type gets two tabs, attention and recommend, and only the tab the
 * tapped video came from receives the list.
 */
package com.valvivio.video.mvp.valvivio.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.FragmentAdapter;
import com.valvivio.video.base.mvp.EmptyActivity;
import com.valvivio.video.bean.ShortVideoListBean;
import com.valvivio.video.mvp.valvivio.fragment.YZBTikTokFragment;
import com.valvivio.video.utils.StatusBarUtils;
import com.valvivio.video.view.floatwindow.FloatWindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 抖音样式的点播列表界面
 */
public class YZBTikTokActivity extends EmptyActivity {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Rebuilt by whichever setup method runs and handed to the adapter.
     */
    private List<Fragment> fragments;
    /**
     * Null when the intent has no "list" extra; it is passed on as is.
     */
    private ArrayList<ShortVideoListBean> videoList;

    //点击的小视频位置
    int position;
    //当前播放位置的视频来自关注还是推荐页
    String type;
    //查看用户的视频
    String userName;


    /**
     * 只使用一个fragment，用于查看用户的所有点播
     */
    private void setupSingleFragment() {
        fragments = new ArrayList<>();
        // The fragment gets type "4" with the user name, so it shows that user's videos starting
        // at position.
        fragments.add(YZBTikTokFragment.newUserInstance("4", position, userName, videoList));

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        // One empty title keeps the strip's tab count equal to its single page; INVISIBLE hides
        // the strip but keeps its space.
        String[] tabTitles = new String[]{""};
        tabLayout.setViewPager(viewPager, tabTitles);
        tabLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 页面有多个fragment切换
     */
    private void setupTabFragments() {
        fragments = new ArrayList<>();
        // Defaults to 1, the recommend tab, and is set to 0 only for type "1".
        int index = 1;
        // Only the tab the tapped video came from gets the list and start position. The other tab
        // starts at 0 with no list. Any type other than "1" opens on the recommend tab.
        if (TextUtils.equals(type, "1")) {
            fragments.add(YZBTikTokFragment.newInstance("1", position, videoList));
            fragments.add(YZBTikTokFragment.newInstance("2", 0, null));
            index = 0;
        } else {
            fragments.add(YZBTikTokFragment.newInstance("1", 0, null));
            fragments.add(YZBTikTokFragment.newInstance("2", position, videoList));
        }

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        String[] tabTitles = new String[]{getString(R.string.attention), getString(R.string.recommend)};
        tabLayout.setViewPager(viewPager, tabTitles);

        // Set after setViewPager so the strip marks the selected tab; for example, type "2" at
        // position 5 opens recommend at video 5.
        viewPager.setCurrentItem(index);
    }

    private void initView() {
        this.tabLayout = findViewById(R.id.slidingTabLayout);
        this.viewPager = findViewById(R.id.view_pager);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YZBTikTokActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dismisses any floating window before this screen's own playback starts.
        FloatWindowManager.getInstance().dismiss();
        StatusBarUtils.setDefaultStatusBar(this);
        setContentView(R.layout.valvivio_activity_tik_tok);

        position = getIntent().getIntExtra("position", 0);
        type = getIntent().getStringExtra("type");
        userName = getIntent().getStringExtra("userName");
        videoList = getIntent().getParcelableArrayListExtra("list");

        // The views must be found before either setup method uses tabLayout and viewPager.
        initView();

        //类型4：查看用户的视频，只有一个视频列表
        if (TextUtils.equals(type, "4")) {
            setupSingleFragment();
        } else {
            setupTabFragments();
        }
    }
}
