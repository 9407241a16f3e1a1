/*
 * Backs a pager with a single message page and a fixed title. The one fragment is built with the
 * adapter and handed back for every requested position.
 */
package com.valvivio.flavor.adapter.page

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.valvivio.flavor.fragment.MainMessageMessageFragment

class MainMessagePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Created eagerly, so repeated getItem calls return this same instance rather than a new
     * fragment.
     */
    private val messageFragment = MainMessageMessageFragment.newInstance()

    override fun getItem(position: Int): Fragment {
        return when(position) {
            0 -> messageFragment
            else -> messageFragment
        }
    }

    override fun getCount(): Int {
        return 1
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "消息"
            else -> super.getPageTitle(position)
        }
    }
}
