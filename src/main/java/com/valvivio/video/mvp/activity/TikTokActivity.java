/*
 * Hosts short-video feeds in a ViewPager, chosen by the "type" extra. Type "4" shows a single user
 * feed with its tab bar hidden. Any other type shows three tabbed feeds and opens the tab that
 * matches it. The incoming "list" and "position" go only to the feed that is shown first, and the
 * other tabs start at position 0 with no list.
 */
package com.valvivio.video.mvp.activity;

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
import com.valvivio.video.mvp.fragment.TikTokFragment1;
import com.valvivio.video.utils.StatusBarUtils;
import com.valvivio.video.view.floatwindow.FloatWindowManager;

import java.util.ArrayList;
import java.util.List;

public class TikTokActivity extends EmptyActivity {

    private SlidingTabLayout tabLayout;// 切换
    private ViewPager viewPager;// 页面
    private List<Fragment> fragments;// fragment
    /**
     * Read from the intent as a string. "1", "3" and "4" have their own layouts, and any other
     * value, null included, falls to the middle tab.
     */
    String type;
    String userName;// 姓名
    int position;
    private ArrayList<ShortVideoListBean> list;

    private void initSingleFragment() {
        fragments = new ArrayList<>();
        // Passes "4" as the feed type together with the user name, so the fragment shows that
        // user's videos starting at position.
        fragments.add(TikTokFragment1.newInstanceForUser("4", position, userName, list));
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Gives the tab layout one empty title so it can attach to the single-page pager, even
        // though the bar is hidden.
        String[] tabTitles = new String[]{""};
        tabLayout.setViewPager(viewPager, tabTitles);
        tabLayout.setVisibility(View.INVISIBLE);//  默认隐藏
    }

    private void initTabs() {
        fragments = new ArrayList<>();
        int currentTab = 1;//默认推荐
        // Tab index and feed type line up: type "1" goes to tab 0, "3" to tab 2, and anything else
        // to tab 1.
        if (TextUtils.equals(type, "1")) {//关注
            fragments.add(TikTokFragment1.newInstance4("1", position, list));
            fragments.add(TikTokFragment1.newInstance4("2", 0, null));
            fragments.add(TikTokFragment1.newInstance4("3", 0, null));
            currentTab = 0;
        } else if (!TextUtils.equals(type, "3")) {//推荐
            fragments.add(TikTokFragment1.newInstance4("1", 0, null));
            fragments.add(TikTokFragment1.newInstance4("2", position, list));
            fragments.add(TikTokFragment1.newInstance4("3", 0, null));
            currentTab = 1;
        } else if (TextUtils.equals(type, "3")) {//专区
            fragments.add(TikTokFragment1.newInstance4("1", 0, null));
            fragments.add(TikTokFragment1.newInstance4("2", 0, null));
            fragments.add(TikTokFragment1.newInstance4("3", position, list));
            currentTab = 2;
        }
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);// 设置
        // A limit of 2 keeps all three feeds alive while the user swipes between them.
        viewPager.setOffscreenPageLimit(2);// 限制
        String[] tabTitles = new String[]{getString(R.string.attention), getString(R.string.recommend), getString(R.string.special_area)};
        tabLayout.setViewPager(viewPager, tabTitles);
        viewPager.setCurrentItem(currentTab);// 选中
    }

    private void initView() {
        tabLayout = findViewById(R.id.slidingTabLayout);
        viewPager = findViewById(R.id.view_pager);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {// 返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any open floating window is dismissed before the feed screen is shown.
        FloatWindowManager.getInstance().dismiss();
        StatusBarUtils.setDefaultStatusBar(this);
        setContentView(R.layout.activity_tik_tok);
        position = getIntent().getIntExtra("position", 0);
        type = getIntent().getStringExtra("type");
        userName = getIntent().getStringExtra("userName");
        list = getIntent().getParcelableArrayListExtra("list");// 视频播放列表
        initView();
        // A null type uses the tabbed layout, because TextUtils.equals handles null.
        if (TextUtils.equals(type, "4")) {
            initSingleFragment();
        } else {
            initTabs();
        }
    }
}
