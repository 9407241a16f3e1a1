/*
 * Hosts a header bar and a ViewPager of child fragments that subclasses supply through
 * getPageItems. initView fills the pager adapter from those items. It then shows a tab indicator
 * when there is more than one page, built by initIndicator, or a plain text title when there is
 * one. Tapping a title moves the pager, and page changes drive both the indicator and
 * updateIndicatorStyle, which restyles the header, status bar and search icon for FindsFragment
 * and MainFriendFragment. Changes in this fragment's visibility are passed to the visible chat
 * child, and the search and avatar buttons open other screens.
 */
package com.valvivio.video.fragment.version_new;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.renrovia.R;
import com.viewpagerindicator.TitlePageIndicator;
import com.valvivio.video.activity_new.FuRongMyCenterActivity;
import com.brivatix.video.activity_new.SearchActivity;
import com.brivatix.video.activity_new.activity.message.MyFriendsActivity;
import com.valvivio.video.activity_new.fragment.NewPrivateChatFragmet;
import com.valvivio.video.adapter.base_adapter.CommonFragmentPagerAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.eventbus.RefreshMainPageFragmentEvent;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.view.GuideTipView;
import com.valvivio.video.view.MyUserPhoto;
import com.valvivio.video.view.NoSlideViewPager;
import com.valvivio.video.view.indicator.MagicIndicator;
import com.valvivio.video.view.indicator.CommonNavigator;
import com.valvivio.video.view.indicator.adapter.CommonNavigatorAdapter;
import com.valvivio.video.view.indicator.titles.BadgePagerTitleView;
import com.valvivio.video.view.indicator.titles.ClipPagerTitleView;
import com.valvivio.video.view.indicator.base.IPagerIndicator;
import com.valvivio.video.view.indicator.base.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 组合指示器控制viewpager的base fragment
 */

public class BaseMainFragment extends AbstractBaseFragment {
    @BindView(R.id.person_pager)
    NoSlideViewPager mViewPager;

    @BindView(R.id.person_indicator)
    TitlePageIndicator mTitlePageIndicator;

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;


    @BindView(R.id.home_page_title_bkg_rl)
    View mHomePageTitleBkgRl;

    @BindView(R.id.tip_viewHead)
    GuideTipView guideTipView;

    @BindView(R.id.text_title)
    TextView mTvTItle;
    @BindView(R.id.magic_indicator_layout)
    View mMagicLayout;
    @BindView(R.id.view_space)
    View viewSpace;
    @BindView(R.id.xTablayout)
    XTabLayout mTablayout;


    /**
     * 点击search
     */
    @BindView(R.id.iv_home_search)
    ImageView mSearchView;

    @BindView(R.id.tab_bar_search_btn)
    View mTabSearchBtn;

    /**
     * 1. 当前用户登录的logo
     * 2. 我的
     */
    @BindView(R.id.iv_logo)
    MyUserPhoto mIvLogo;


    /**
     * Read only when title views are built: value 1 while page 1 is showing selects the white
     * title style.
     */
    protected int pageType;


    /**
     * Created in initView; the pager, the indicator and onHiddenChanged all read their titles and
     * fragments from it.
     */
    protected CommonFragmentPagerAdapter pagerAdapter;

    /**
     * Does nothing unless mMagicIndicator is bound.
     */
    private void initIndicator() {
        if (mMagicIndicator != null) {
            CommonNavigator commonNavigator = new CommonNavigator(activity);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Count and titles are read from pagerAdapter each time the navigator asks, so
                    // the indicator follows the pager's current data.
                    return pagerAdapter.getCount();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                    ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                    // The title is cast to String, so getPageTitle must return a String rather
                    // than another CharSequence type.
                    clipPagerTitleView.setText((String) pagerAdapter.getPageTitle(index));
                    // 17dp is converted to pixels for both the plain and the clipped text.
                    clipPagerTitleView.setTextSize(ShareUtils.dp2px(activity, 17.0F));
                    clipPagerTitleView.setmClipTextSize(ShareUtils.dp2px(activity, 17.0F));
                    // Style depends on the pager's current item when the title is built. For
                    // example, pageType 1 with page 1 showing gives white clipped text over
                    // half-white text; every other case uses the #FF6763 clip color.
                    if (1 == pageType && mViewPager.getCurrentItem() == 1) {
                        clipPagerTitleView.setClipColor(ContextCompat.getColor(activity, R.color.white));
                        clipPagerTitleView.setTextColor(getResources().getColor(R.color.half_white_really));
                    } else {
                        clipPagerTitleView.setClipColor(Color.parseColor("#FF6763"));
                        clipPagerTitleView.setTextColor(getResources().getColor(R.color.text_header_unselected));
                    }

                    // Tapping a title jumps the pager to that index, which then fires
                    // onPageSelected below.
                    clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mViewPager.setCurrentItem(index);
                        }
                    });

                    badgePagerTitleView.setInnerPagerTitleView(clipPagerTitleView);
                    return badgePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    return null;
                }
            });

            mMagicIndicator.setNavigator(commonNavigator);
            // Forwards pager events so the indicator follows swipes; onPageSelected restyles the
            // header before the indicator updates.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    mMagicIndicator.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    updateIndicatorStyle(position);
                    mMagicIndicator.onPageSelected(position);
                }
            });
        }
    }

    /**
     * Index 0 also resets the header and status bar to white before the pager moves.
     */
    protected void onTabSelected(int index) {
        String title = "设置索引" + index;
        if (index == 0) {
            mHomePageTitleBkgRl.setBackgroundColor(Color.WHITE);
            setStatusBarColor3(R.color.white);
        }
        scrollToPage(index);
    }

    protected void scrollToPage(final int page) {
        // Out-of-range pages are ignored: with 3 pages, page 3 returns here.
        if (mViewPager == null || mViewPager.getAdapter() == null || mViewPager.getAdapter().getCount() <= page) {
            return;
        }
        // post defers the switch to the view's message queue; mViewPager is checked again because
        // unbind may clear it before the runnable runs.
        mViewPager.post(new Runnable() {
            @Override

            public void run() {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(page);
                }
            }
        });
    }


    protected void updateIndicatorStyle(int index) {
        // isAdded guards getResources, which needs a host.
        if (isAdded() && this instanceof FindsFragment) {//发现页
            // Refreshes the navigator so the title colors can be rebuilt for the newly selected
            // page.
            if (mMagicIndicator.getNavigator() != null) {
                mMagicIndicator.getNavigator().notifyDataSetChanged();
            }
            if (index == 0) {
                mSearchView.setBackgroundResource(R.drawable.home_icon_search_white);
                mHomePageTitleBkgRl.setBackgroundColor(getResources().getColor(R.color.white));
                setStatusBarColor3(R.color.white);
                mSearchView.setBackgroundResource(R.drawable.home_icon_search);
            } else if (index == 1) {
                mHomePageTitleBkgRl.setBackgroundResource(R.drawable.bg_assets_ranking_header);
                setStatusBarColor3(R.color.bg_find_rank_status);
                mSearchView.setBackgroundResource(R.drawable.home_icon_search_white);

            } else {
                mHomePageTitleBkgRl.setBackgroundColor(getResources().getColor(R.color.white));
                setStatusBarColor3(R.color.white);
                mSearchView.setBackgroundResource(R.drawable.home_icon_search);
            }

        } else if (this instanceof MainFriendFragment) {//消息页面
            // On the message screen the search icon is hidden only on the first page.
            mSearchView.setVisibility((index == 0) ? View.GONE : View.VISIBLE);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_main1;
    }

    @Override
    protected void initView() {
        setStatusBarColor3(R.color.white);
        // Returning true consumes each touch on the header, so it never reaches views behind it.
        mHomePageTitleBkgRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;//吞掉touch 事件
            }
        });
        mSearchView.setBackgroundResource(R.drawable.home_icon_search_type_17);
        pagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager());
        // Keeps up to four pages on each side of the current one alive, so swiping among them does
        // not recreate the child fragments.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(pagerAdapter);
        final List<FragmentTabItem> tabItems = getPageItems();


        // If getPageItems returns null or an empty list, no pages, indicator or title are set up.
        if (tabItems != null && tabItems.size() > 0) {

            //我的
            mIvLogo.setVisibility(View.GONE);
            mIvLogo.setVisibility(View.VISIBLE);
            // Shows the current user's logo, falling back to the somebody drawable.
            UserHelper.loadImage(getContext(), YZBApplication.getCurrentUser().getLogourl(), mIvLogo, R.drawable.somebody);
            viewSpace.setVisibility(View.GONE);
            mTablayout.setVisibility(View.GONE);
            mMagicIndicator.setVisibility(View.VISIBLE);
            mTablayout.setxTabDisplayNum(tabItems.size());


            // Titles and fragments are built in the same order, so index k of each list describes
            // the same page.
            final List<String> titles = new ArrayList<String>();
            List<Fragment> fragments = new ArrayList<Fragment>();
            for (FragmentTabItem item : tabItems) {
                titles.add(item.getTitle());
                fragments.add(item.getFragment());
            }
            pagerAdapter.setData(titles, fragments);

            // Several pages get the tab indicator; a single page gets a plain title instead. For
            // example, three items build a three-title indicator.
            if (titles.size() > 1) {
                mMagicLayout.setVisibility(View.VISIBLE);
                initIndicator();
            } else if (titles.size() == 1) {
                mTvTItle.setVisibility(View.VISIBLE);
                mTvTItle.setText(titles.get(0));
                mTvTItle.setTextColor(ContextCompat.getColor(activity, R.color.color_0));
            }

            // Pressing a tab whose tab.getText() equals "热门" sends a RefreshMainPageFragmentEvent
            // through EventBus.getDefault().
            mTablayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    if (titles.size() == 0) {
                        return;
                    }
                    if (TextUtils.equals("热门", tab.getText())) {
                        EventBus.getDefault().post(new RefreshMainPageFragmentEvent());
                    }

                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {

                }
            });

            // Links the tab layout to the pager so its tabs come from the adapter's titles.
            mTablayout.setupWithViewPager(mViewPager);
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes this fragment's hidden state to the page currently shown; the size check skips an
        // index beyond the fragment list.
        if (pagerAdapter != null && pagerAdapter.getCount() > 0 && mViewPager != null) {
            List<Fragment> fragments = pagerAdapter.getFragments();
            if (fragments != null && mViewPager.getCurrentItem() < fragments.size()) {
                Fragment fragment = fragments.get(mViewPager.getCurrentItem());
                // PrivateChatFragment receives the hidden flag through onParentHiddenChanged;
                // NewPrivateChatFragmet receives the same value through setAdapterActive.
                if (fragment instanceof PrivateChatFragment) {
                    ((PrivateChatFragment) fragment).onParentHiddenChanged(hidden);
                }
                if (fragment instanceof NewPrivateChatFragmet) {
                    ((NewPrivateChatFragmet) fragment).setAdapterActive(hidden);
                }
            }
        }

    }

    /**
     * Default supplies no pages; subclasses override it to provide their tab items.
     */
    protected List<FragmentTabItem> getPageItems() {
        return null;
    }

    @OnClick({R.id.tab_bar_search_btn, R.id.iv_logo})
    public void onClickView(View view) {

        // The two id checks are independent, and because the ids differ a click matches at most
        // one of them.
        if (view.getId() == R.id.tab_bar_search_btn) {//search btn


            // On the message screen the search button opens the friends list; elsewhere it opens
            // search and reports the discover_search_btn event.
            if (this instanceof MainFriendFragment) {//消息页面
                startActivity(new Intent(activity, MyFriendsActivity.class));
            } else {
                startActivity(new Intent(getActivity(), SearchActivity.class));
                UmengReporter.reportEvent("discover_search_btn");
            }


        }
        // The avatar opens the personal center screen.
        if (view.getId() == R.id.iv_logo) {

            startActivity(new Intent(getActivity(), FuRongMyCenterActivity.class));
        }


    }
}
