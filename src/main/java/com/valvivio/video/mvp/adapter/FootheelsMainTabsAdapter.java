/*
 * Serves pager pages from a SparseArray of fragments, with the page count equal to the array's
 * size.
 */
package com.valvivio.video.mvp.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FootheelsMainTabsAdapter extends FragmentPagerAdapter {
  private SparseArray<Fragment> fragments;

    public FootheelsMainTabsAdapter(@NonNull FragmentManager fm, SparseArray<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // SparseArray.get looks up by key, not by index, so the keys must run 0 to size-1 or a
        // page comes back null.
        return fragments.get(position);
    }
}
