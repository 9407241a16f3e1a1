/*
 * Feeds a fixed, caller-supplied list of fragments to a ViewPager2, one page per list entry,
 * returning the same instance whenever a position is created.
 */
package com.lorvedor.module.livestudio.dialog.gift

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class PackageRecordAdapter(fm: FragmentManager, lifecycle: Lifecycle, private val fragments: List<Fragment>)
    : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
