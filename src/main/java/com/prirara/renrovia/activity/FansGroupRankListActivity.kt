/*
 * Presents the fan-group leaderboards as two swipeable pages, monthly and all-time. Each page is a
 * FansGroupRankListFragment built with a different FansGroupRankType. FansGroupPageAdapter
 * supplies the fragment for each position, and TabLayoutMediator names each tab through
 * setTabTitle, so titles and adapter positions must stay in the same order. start() opens the
 * screen without any extras.
 */
package com.prirara.renrovia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.fragment.FansGroupRankListFragment
import com.renrovia.network.repository.enums.FansGroupRankType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prirara.renrovia.databinding.ActivityFansGroupRankListBinding
import pager.ViewPagerHelper

/**
 * 粉丝团排行榜
 *
 */
class FansGroupRankListActivity : XBaseActivity() {

    companion object {
        /**
         * A null context makes the call do nothing.
         */
        fun start(context: Context?) {
            if (context != null) {
                context.startActivity(
                    Intent(context, FansGroupRankListActivity::class.java)
                )
            }
        }
    }

    private lateinit var viewBinding: ActivityFansGroupRankListBinding

    private lateinit var pageAdapter: FansGroupPageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityFansGroupRankListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewBinding.ivBack.setOnClickListener(::onBackClick)

        pageAdapter = FansGroupPageAdapter(this)
        viewBinding.viewPager.apply {
            adapter = pageAdapter
            // With two pages, a limit of 2 keeps both leaderboards alive while the user switches
            // between them.
            offscreenPageLimit = 2
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            isUserInputEnabled = true
            ViewPagerHelper.reduceDragSensitivity(this)
        }

        // attach() needs the adapter to be set first, so it comes after the pager setup. The true
        // flag rebuilds the tabs when the adapter's data changes.
        TabLayoutMediator(
            viewBinding.tabLayout, viewBinding.viewPager, true, ::setTabTitle
        ).attach()
    }

    /**
     * The view parameter is unused. It only lets the method reference fit View.OnClickListener.
     */
    private fun onBackClick(view: View) {
        finishAfterTransition()
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        // The titles must match createFragment: position 0 is the monthly board and position 1 is
        // the all-time board.
        tab.text = when (position) {
            0 -> "粉丝团月榜"
            1 -> "粉丝团总榜"
            else -> ""
        }
    }

    internal inner class FansGroupPageAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // Position 0 maps to MONTH, and every other position falls through to ALL. Raising
                // the item count without adding a branch would repeat the all-time board.
                0 -> FansGroupRankListFragment.newInstance(FansGroupRankType.MONTH)
                else -> FansGroupRankListFragment.newInstance(FansGroupRankType.ALL)
            }
        }

        override fun getItemCount(): Int {
            // This count must equal the number of titled positions in setTabTitle. A third page
            // would get an empty tab showing the all-time list.
            return 2 // 页面数量
        }
    }
}
