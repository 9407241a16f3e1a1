/*
 * Shows two fan-group pages in a swipeable ViewPager2 with matching tabs. FansGroupPageAdapter
 * builds the fragment for each position, and TabLayoutMediator labels the tab at that position
 * through setTabTitle. Position 0 is the joined-groups page and every other position is the user's
 * own group. The adapter count and both position mappings must stay in the same order.
 */
package com.prirara.renrovia.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.fragment.follower.MyFansGroupFragment
import com.talteren.bridge.fragment.follower.MyJoinFansGroupFragment
import com.talteren.bridge.utils.AppLocalConfig
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prirara.renrovia.databinding.ActivityFansGroupBinding
import pager.ViewPagerHelper

/**
 * 粉丝团
 */
class FansGroupActivity : XBaseActivity() {

    companion object

    private lateinit var viewBinding: ActivityFansGroupBinding

    private lateinit var pageAdapter: FansGroupPageAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityFansGroupBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewBinding.ivBack.setOnClickListener(::onBackClick)

        pageAdapter = FansGroupPageAdapter(this)
        viewBinding.viewPager2.apply {
            adapter = pageAdapter
            // With only two pages, a limit of 2 keeps both pages alive next to whichever one is
            // shown.
            offscreenPageLimit = 2
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            isUserInputEnabled = true
            ViewPagerHelper.reduceDragSensitivity(this)
        }

        // attach() needs the adapter to be set first, which is why it runs after the pager setup.
        // The true flag is autoRefresh, which rebuilds the tabs when the adapter's data changes.
        TabLayoutMediator(
            viewBinding.tabLayout, viewBinding.viewPager2, true, ::setTabTitle
        ).attach()
    }

    /**
     * The view parameter is unused. It is only there so the method reference fits
     * View.OnClickListener.
     */
    private fun onBackClick(view: View) {
        finishAfterTransition()
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        // Positions outside 0 and 1 get an empty label. With the item count fixed at 2, they do
        // not occur.
        tab.text = when (position) {
            0 -> "加入的团"
            1 -> "我的团"
            else -> ""
        }
    }

    internal inner class FansGroupPageAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> MyJoinFansGroupFragment.newInstance()
            else -> {
                // The current user info is read once for the name and again for the nickname and
                // the avatar. If there is no user, each argument is null. The same name value goes
                // in as both the first and the fourth argument.
                val name = AppLocalConfig.getCurrentUserInfo()?.name
                MyFansGroupFragment.newInstance(
                    name,
                    AppLocalConfig.getCurrentUserInfo()?.nickname,
                    AppLocalConfig.getCurrentUserInfo()?.avatar,
                    name
                )
            }
        }

        override fun getItemCount(): Int {
            return 2 // 页面数量
        }
    }
}
