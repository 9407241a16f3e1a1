/*
 * Pager adapter for a home screen with a single page: it lazily builds one MainHomeHotFragment and
 * titles that page.
 */
package com.valvivio.flavor.adapter.page;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valvivio.flavor.fragment.MainHomeHotFragment;

public final class MainHomePagerAdapter extends FragmentStatePagerAdapter {
    private MainHomeHotFragment hotFragment;

    public MainHomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // The fragment is created on the first request and then reused, so every index, including
        // ones past getCount, returns the same instance.
        if (hotFragment == null) {
            hotFragment = new MainHomeHotFragment();
        }
        if(i==0){
            return hotFragment;
        }
        return hotFragment;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position){
            case 0:
                return "热门";
            default:
                // Positions other than 0 fall back to the base adapter, which gives no title.
                return super.getPageTitle(position);
        }
    }
}
