/*
 * Shows an anchor's guard card above two swipeable tabs, a guard list and a manager list.
 * onViewCreated builds the page adapter, sets up the ViewPager2 and binds the tab layout to it
 * through TabLayoutMediator, whose callback names each tab by its position. Two callbacks fill the
 * card: onOptionsLoaded sets the avatar, nickname and guard count, and onGuardsLoaded sets the
 * first three guard logos.
 */
package com.talteren.bridge.fragment.follower

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lorvedor.module.livestudio.fragment.ManagerListFragment
import com.talteren.bridge.databinding.FragmentMyGuardBinding
import com.talteren.network.bean.GuardOptionsEntity
import com.renrovia.network.bean.GuardListEntityArray
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import pager.ViewPagerHelper

class MyGuardFragment : BaseGuardFragment() {

    companion object {
        fun newInstance(
            anchorName: String?,
            anchorNickname: String?,
            anchorAvatar: String?,
            vid: String?
        ): MyGuardFragment {
            val fragment = MyGuardFragment()
            val args = Bundle()
            args.putString("ARG_ANCHOR_NAME", anchorName)
            args.putString("ARG_ANCHOR_NICKNAME", anchorNickname)
            args.putString("ARG_ANCHOR_AVATAR", anchorAvatar)
            args.putString("ARG_VID", vid)
            fragment.arguments = args
            return fragment
        }

        /**
         * Titles follow the adapter's page order: position 0 is the guard list and 1 is the
         * manager list. Any other position gets an empty title.
         */
        private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
            tab.text = when (position) {
                0 -> "守护列表"
                1 -> "管理员列表"
                else -> ""
            }
        }
    }

    private lateinit var binding: FragmentMyGuardBinding
    private lateinit var pageAdapter: MyGuardPageAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMyGuardBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageAdapter = MyGuardPageAdapter(this)
        binding.guardCardView.setOwnAnchor(isOwnAnchor())
        binding.viewPager.apply {
            adapter = pageAdapter
            // With only two pages, a limit of 2 keeps both page fragments alive instead of
            // recreating them on each swipe.
            offscreenPageLimit = 2
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            isUserInputEnabled = true
            ViewPagerHelper.configure(this)
        }
        // The true flag makes the mediator rebuild the tabs whenever the adapter reports a data
        // change. attach needs the pager's adapter to be set already, which is why this comes
        // after the apply block.
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager, true
        ) { tab, position: Int ->
            setTabTitle(tab, position)
        }.attach()
    }

    override fun onOptionsLoaded(guardOptionsEntity: GuardOptionsEntity) {
        binding.guardCardView.setAnchorAvatar(getAnchorAvatar())
        binding.guardCardView.setAnchorNickname(getAnchorNickname())
        binding.guardCardView.setGuardCount(guardOptionsEntity.openedPeoples)
    }

    override fun onGuardsLoaded(list: ArrayList<GuardListEntityArray.GuardEntity>?) {
        var headImg1: String? = null
        var headImg2: String? = null
        var headImg3: String? = null
        // Only the first three guards' logos are shown on the card
        run loop@{
            list?.forEachIndexed { index, entity ->
                if (index == 0) {
                    headImg1 = entity.logoUrl
                } else if (index == 1) {
                    headImg2 = entity.logoUrl
                } else if (index == 2) {
                    headImg3 = entity.logoUrl
                }
                if (index >= 2) return@loop
            }
        }
        binding.guardCardView.setTop3Avatars(headImg1, headImg2, headImg3)
    }

    /**
     * Declared inner so createFragment can read the outer fragment's anchor name. Passing this
     * fragment makes the pages use its child fragment manager and lifecycle rather than the
     * activity's.
     */
    inner class MyGuardPageAdapter (fragment: Fragment): FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 2

        /**
         * Only position 0 gets the guard list; every other position, which with two items means 1,
         * gets a manager list.
         */
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                GuardFollowerListFragment.newInstance(getAnchorName())
            } else {
                ManagerListFragment.newInstance()
            }
        }

    }
}
