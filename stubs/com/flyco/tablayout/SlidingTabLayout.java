// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout, not served): titled tabs for a
// ViewPager over Material's TabLayout; a tap selects the page (without the scroll animation when snapping).
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.tabs.TabLayout;

public class SlidingTabLayout extends FrameLayout {
    private final TabLayout tabLayout;
    private ViewPager viewPager;
    private boolean snapOnTabClick;
    private OnTabSelectListener listener;

    /**
     * Styling attributes from the layout XML, such as indicator and text colours, are not read
     * here, unlike the library's SlidingTabLayout.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new TabLayout(context);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (viewPager != null && viewPager.getCurrentItem() != tab.getPosition()) {
                    viewPager.setCurrentItem(tab.getPosition(), !snapOnTabClick);
                }
                // Swiping the pager also selects the tab through TabLayoutOnPageChangeListener, so
                // onTabSelect fires on swipes too, while the library's SlidingTabLayout calls it
                // only for tab clicks.
                if (listener != null) listener.onTabSelect(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (listener != null) listener.onTabReselect(tab.getPosition());
            }
        });
    }

    /** one tab per title, kept in step with the pager */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        this.viewPager = viewPager;
        tabLayout.removeAllTabs();
        // Null titles throw a NullPointerException here, and an empty array or a count that
        // differs from the pager's pages passes unchecked, whereas the library throws
        // IllegalStateException in both cases.
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TabLayout.Tab current = tabLayout.getTabAt(viewPager.getCurrentItem());
        if (current != null) current.select();
    }

    public void setSnapOnTabClick(boolean snapOnTabClick) {
        this.snapOnTabClick = snapOnTabClick;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
