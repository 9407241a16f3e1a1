/*
 * Pages through a list of fragments supplied by the caller, with only the current page resumed.
 * The caller sets fragments and titles after construction, as two lists that match by index.
 */
package com.valvivio.flavor.adapter.page

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class MainCommonPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    var fragments: List<Fragment>? = null
    var titles: List<String>? = null

    override fun getCount(): Int {
        // With fragments unset the pager shows no pages, while getItem and getPageTitle need their
        // lists set.
        return fragments?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        return fragments!![position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles!![position]
    }
}
