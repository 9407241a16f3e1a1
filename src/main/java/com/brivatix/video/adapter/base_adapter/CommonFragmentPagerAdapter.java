/*
 * Pages a caller-supplied list of fragments with matching titles, and the caller may change that
 * list and refresh. getItemPosition reports POSITION_NONE for a fragment that is not added or no
 * longer in the list, and otherwise its current index. destroyItem hands fragments still in the
 * list to the base class and removes the others at once with a synchronous transaction.
 * instantiateItem makes sure the fragment shown at a position is the list's own instance.
 */
package com.brivatix.video.adapter.base_adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommonFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private List<String> titles;

    public CommonFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragments.contains(fragment)) {
            super.destroyItem(container, position, fragment);
        } else {
            // A fragment no longer in the list is removed immediately, with a commit that runs now
            // and is allowed even after state is saved.
            fragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commitNowAllowingStateLoss();
        }

    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        if (fragments != null) {
            return fragments.size();
        }
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end of the list yields null.
        if (fragments != null && fragments.size() > position) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // After reordering, a fragment moved from index 2 to index 0 reports 0; a fragment removed
        // from the list reports POSITION_NONE.
        return fragment.isAdded() && fragments.contains(object) ?
                fragments.indexOf(object) : POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A missing list or a position without a title gives an empty title.
        if (titles != null && titles.size() > position) {
            return titles.get(position);
        }
        return "";
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // Expects the list to have an entry at this position.
        Object locFrag = fragments.get(position);
        // When the base class returns an instance that differs from the list's fragment, the
        // list's fragment is added to this container and returned in its place.
        if (fragment != locFrag) {
            fragmentManager
                    .beginTransaction()
                    .add(container.getId(), (Fragment) locFrag)
                    .commitNowAllowingStateLoss();
            return locFrag;
        }
        return fragment;
    }
}
