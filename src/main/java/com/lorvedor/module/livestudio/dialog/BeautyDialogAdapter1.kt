/*
 * Pager adapter for the beauty dialog with four fixed pages. Each page is a new fragment from its
 * newInstance factory, and each has a fixed title per position.
 */
package com.lorvedor.module.livestudio.dialog

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lorvedor.module.livestudio.fragment.beauty.BeautyByteDanceFragment1
import com.lorvedor.module.livestudio.fragment.beauty.BeautyByteDanceFragment2
import com.lorvedor.module.livestudio.fragment.beauty.BeautyByteDanceFragment3
import com.lorvedor.module.livestudio.fragment.beauty.BeautyByteDanceFragment4

@StabilityInferred(parameters = 0)
class BeautyDialogAdapter1(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        // Position 0 falls to the else branch and gets the first fragment. Positions 1 to 3 map to
        // fragments 2 to 4.
        return when (position) {
            1 -> BeautyByteDanceFragment2.newInstance()
            2 -> BeautyByteDanceFragment3.newInstance()
            3 -> BeautyByteDanceFragment4.newInstance()
            else -> BeautyByteDanceFragment1.newInstance()
        }
    }

    override fun getCount(): Int {
        // This count must match the four titled positions in getPageTitle and the branches of
        // getItem.
        return 4
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> {
                "美颜"
            }
            1 -> {
                "美型"
            }
            2 -> {
                "滤镜"
            }
            3 -> {
                "贴纸"
            }
            else -> {
                // Positions outside 0 to 3 fall back to the base class title.
                super.getPageTitle(position)
            }
        }
    }

}
