/*
 * Backs a ViewPager with a list of fragments and a parallel list of titles, both copied from the
 * caller. Each change to the lists calls notifyDataSetChanged. The pager then asks getItemPosition
 * for each old fragment's new index or POSITION_NONE, and destroyItem pulls dropped fragments out
 * of the FragmentManager.
 */
package com.valvivio.video.adapter.base_adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with titles. setData replaces the pages; fragments no longer in the list are removed at
 * once instead of being kept as saved state.
 */
public class CommonFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final FragmentManager fragmentManager;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public CommonFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
    }

    public void setData(List<String> titles, List<Fragment> fragments) {
        this.titles.clear();
        this.fragments.clear();
        if (titles != null) {
            this.titles.addAll(titles);
        }
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
        notifyDataSetChanged();
    }

    public void setItems(List<String> titles, List<Fragment> fragments) {
        setData(titles, fragments);
    }

    /** Inserts a page with its title at the index. */
    public void addPage(String title, Fragment fragment, int index) {
        // index must lie in 0..size of both lists; if the titles list is shorter than the pages,
        // titles.add can throw.
        titles.add(index, title);
        fragments.add(index, fragment);
        notifyDataSetChanged();
    }

    /** Takes out the page at the index with its title. */
    public void remove(int index) {
        if (index < titles.size()) {
            titles.remove(index);
        }
        // Titles may be fewer than pages, so only the title removal is guarded; index must still
        // be a valid page index.
        fragments.remove(index);
        notifyDataSetChanged();
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages past the last title get an empty title, e.g. three fragments and two titles give
        // "" at position 2.
        return position < titles.size() ? titles.get(position) : "";
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // An unlisted fragment gives POSITION_NONE, which tells the pager to destroy that page; a
        // kept one reports its current index so the pager can move it.
        return fragments.contains(object) ? fragments.indexOf(object) : POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (fragments.contains(fragment)) {
            super.destroyItem(container, position, fragment);
        } else {
            // Commits the removal now, before the superclass's destroyItem works on the same
            // fragment.
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            super.destroyItem(container, position, fragment);
        }
    }
}
