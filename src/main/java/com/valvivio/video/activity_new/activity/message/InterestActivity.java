/*
 * Shows a tabbed pager of interest categories read from a JSON list saved in app preferences under
 * key_param_recommend_type. initViews builds the pager adapter and parses the list into one title
 * and one InterestFragment per entry. Only when at least one entry exists does it fill the
 * adapter, show the indicator row and call setupIndicator. setupIndicator reads pagerAdapter for
 * the tab count and titles, so it must run after setItems. It also relays ViewPager page events to
 * the MagicIndicator and routes tab taps back to the ViewPager.
 */
package com.valvivio.video.activity_new.activity.message;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.legacy.widget.Space;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.activity_new.fragment.InterestFragment;
import com.valvivio.video.adapter.base_adapter.CommonFragmentPagerAdapter;
import com.renrovia.network.bean.RecommendTypeEntity;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.view.indicator.CommonNavigator;
import com.valvivio.video.view.indicator.MagicIndicator;
import com.valvivio.video.view.indicator.UIUtil;
import com.valvivio.video.view.indicator.adapter.CommonNavigatorAdapter;
import com.valvivio.video.view.indicator.base.IPagerIndicator;
import com.valvivio.video.view.indicator.base.IPagerTitleView;
import com.valvivio.video.view.indicator.indicators.LinePagerIndicator;
import com.valvivio.video.view.indicator.titles.BadgePagerTitleView;
import com.valvivio.video.view.indicator.titles.ClipPagerTitleView;

import app.chat.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class InterestActivity extends BaseInjectActivity {
    /**
     * Created in initViews; the navigator adapter reads its count and titles from it, so it must
     * be filled before setupIndicator runs.
     */
    protected CommonFragmentPagerAdapter pagerAdapter;
    @BindView(R.id.tv_common_title)
    AppCompatTextView tvCommonTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.person_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator_layout)
    View mMagicLayout;
    @BindView(R.id.v_status_space)
    Space mStatusSpace;

    /**
     * Does nothing if the indicator view was not bound. Otherwise it links both directions: tab
     * clicks call setCurrentItem, and ViewPager scroll, selection and state callbacks go to the
     * indicator so the highlight follows swipes.
     */
    private void setupIndicator() {
        if (mMagicIndicator != null) {
            CommonNavigator commonNavigator = new CommonNavigator(mActivity);

            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // The tab count mirrors the pager pages, so two saved categories give 2.
                    return pagerAdapter.getCount();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    // Each tab wraps a ClipPagerTitleView in a BadgePagerTitleView. The clip view
                    // draws its text in color_3, and in the white clip color where the indicator
                    // passes under it.
                    BadgePagerTitleView titleView = new BadgePagerTitleView(context);
                    ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                    // getPageTitle returns a CharSequence; the cast relies on the adapter holding
                    // String titles, as initViews supplies.
                    clipPagerTitleView.setText((String) pagerAdapter.getPageTitle(index));
                    clipPagerTitleView.setTextSize(ShareUtils.toPixels(mActivity, 14.0F));
                    clipPagerTitleView.setClipColor(ContextCompat.getColor(mActivity, R.color.white));
                    clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_3));
                    clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // index is final and captured per tab, so tapping the second tab
                            // always moves the pager to page 1.
                            mViewPager.setCurrentItem(index);
                        }
                    });
                    titleView.setInnerPagerTitleView(clipPagerTitleView);
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    float lineHeight = context.getResources().getDimension(R.dimen.mainpage_titlebar_height);
                    UIUtil.dp2px(context, 1.0);
                    indicator.setLineHeight(lineHeight);
                    // Half the line height rounds the ends into a pill; for example, a 40 px line
                    // gets a 20 px radius.
                    indicator.setRoundRadius(lineHeight / 2);
                    indicator.setColors(ContextCompat.getColor(context, R.color.day));
                    return indicator;
                }
            });
            mMagicIndicator.setNavigator(commonNavigator);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    mMagicIndicator.onPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    mMagicIndicator.onPageScrollStateChanged(state);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Assigns the @BindView fields and the back-arrow handler through
        // InterestActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interest;
    }

    @Override
    protected void initViews() {
        setStatusHeight(mStatusSpace);
        tvCommonTitle.setText(R.string.interested_friends);
        pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        // Keeps up to four pages on each side of the current one alive, so with five or fewer
        // categories no InterestFragment is torn down while swiping.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(pagerAdapter);

        String typeJsonString = AppPrefs.getInstance(this).getString("key_param_recommend_type");
        // With no saved categories, the pager stays empty and the indicator row keeps its layout
        // visibility.
        if (TextUtils.isEmpty(typeJsonString)) {
            return;
        }

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // The TypeToken carries the full generic type, so the parser builds RecommendTypeEntity
        // elements rather than untyped maps.
        List<RecommendTypeEntity> typeEntities = (List<RecommendTypeEntity>) JsonUtils.fromJson(typeJsonString,
                new TypeToken<List<RecommendTypeEntity>>() {
        }.getType());
        if (typeEntities != null && typeEntities.size() > 0) {
            // Titles and fragments are appended in the same order, so tab i shows entity i's title
            // over a fragment created from entity i's id.
            for (RecommendTypeEntity entity : typeEntities) {
                titles.add(entity.getTitle());
                fragments.add(InterestFragment.newInstance(entity.getId()));
            }
            pagerAdapter.setItems(titles, fragments);
            mMagicLayout.setVisibility(View.VISIBLE);
            setupIndicator();
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * The back arrow closes the screen.
     */
    @OnClick(R.id.iv_common_back)
    public void onClick() {
       finish();
    }
}
