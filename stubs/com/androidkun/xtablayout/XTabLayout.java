// Stand-in for XTabLayout (com.androidkun.xtablayout, not served): tabs over Material's TabLayout, with the
// XTabLayout names: its own Tab and OnTabSelectedListener, and setxTabDisplayNum (tabs shown at once: when
// all fit, they share the width).
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends FrameLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static final class Tab {
        final TabLayout.Tab tab;

        Tab(TabLayout.Tab tab) {
            this.tab = tab;
        }

        public Tab setText(CharSequence text) {
            tab.setText(text);
            return this;
        }

        public CharSequence getText() {
            return tab.getText();
        }

        public int getPosition() {
            return tab.getPosition();
        }

        public void select() {
            tab.select();
        }
    }

    private final TabLayout tabLayout;
    private TabLayout.OnTabSelectedListener bridge;

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new TabLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * In this stub the number only picks the tab mode: 5 or less gives fixed tabs that share the
     * width, and 6 or more gives scrolling tabs; the count of tabs visible at once is not set to
     * num as XTabLayout sets it.
     */
    public void setxTabDisplayNum(int num) {
        tabLayout.setTabMode(num <= 5 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
    }

    /**
     * Each callback gets a new Tab wrapper, and so does each getTabAt call. Unlike XTabLayout,
     * which hands out the same Tab object for a position, two Tabs for the same position here are
     * never ==, so only compare them by getPosition.
     */
    private static TabLayout.OnTabSelectedListener wrap(OnTabSelectedListener listener) {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected(new Tab(tab));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected(new Tab(tab));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected(new Tab(tab));
            }
        };
    }

    /** replaces the listener set before */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        if (bridge != null) {
            tabLayout.removeOnTabSelectedListener(bridge);
        }
        bridge = listener == null ? null : wrap(listener);
        if (bridge != null) {
            tabLayout.addOnTabSelectedListener(bridge);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        tabLayout.addOnTabSelectedListener(wrap(listener));
    }

    public Tab newTab() {
        return new Tab(tabLayout.newTab());
    }

    public void addTab(Tab tab) {
        tabLayout.addTab(tab.tab);
    }

    public void removeAllTabs() {
        tabLayout.removeAllTabs();
    }

    public Tab getTabAt(int index) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        return tab == null ? null : new Tab(tab);
    }

    public int getTabCount() {
        return tabLayout.getTabCount();
    }

    public int getSelectedTabPosition() {
        return tabLayout.getSelectedTabPosition();
    }
}
