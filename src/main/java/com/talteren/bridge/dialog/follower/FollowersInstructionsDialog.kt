/*
 * Bottom-sheet dialog that explains guardians and the fans group in two tabs. onCreateView
 * inflates its own binding. onViewCreated then sets up a non-swipeable ViewPager2, links the tabs
 * to it and wires the back icon to dismiss. Each page is a FollowersInstructionsFragment built for
 * a GUARDIAN or FANS_GROUP type.
 */
package com.talteren.bridge.dialog.follower

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.databinding.DialogFollowersInstructionsBinding
import com.talteren.bridge.fragment.follower.FollowersInstructionsFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import pager.ViewPagerHelper

/**
 * Class used to show the instructions regarding the followers and the fans group.
 */

class FollowersInstructionsDialog(private val builder: Builder?) : BaseBottomDialog(builder?.fragmentManager) {

    /**
     * No-arg form uses a Builder whose fragment manager is null.
     */
    constructor() : this(Builder(null))

    /**
     * Class used to provide the information needed to the dialog.
     */
    class Builder( val fragmentManager: FragmentManager?) {

        // The Builder carries only the fragment manager; the dialog needs no other input.
        fun build() = FollowersInstructionsDialog(this)
    }

    /**
     * Our page adapter used to show the fragments.
     */
    private lateinit var mFollowersInstructionsPageAdapter: FollowersInstructionsPageAdapter

    /**
     * The view binding for the UI components.
     */
    private lateinit var mViewBinding: DialogFollowersInstructionsBinding



    /**
     * Must run before onViewCreated, which reads mViewBinding and would throw if it were not yet
     * assigned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogFollowersInstructionsBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup our adapter
        mFollowersInstructionsPageAdapter = FollowersInstructionsPageAdapter(this)

        val viewPager = mViewBinding.viewPager
        viewPager.adapter = mFollowersInstructionsPageAdapter
        // Two pages with a limit of 3 means both instruction pages stay alive once created.
        viewPager.offscreenPageLimit = 3
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Tabs remain the only way to switch pages, because the mediator still changes pages on a
        // tab tap.
        viewPager.isUserInputEnabled = false // disable slide
        ViewPagerHelper.configure(viewPager)

        TabLayoutMediator(
            mViewBinding.tabLayout,
            mViewBinding.viewPager,
            true
        ) { tab, position -> configureTab(tab, position) }.attach()

        // The method reference fits the click listener because dismissOnClick takes the clicked
        // View, which it ignores.
        mViewBinding.ivBack.setOnClickListener(::dismissOnClick)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val tabText: String =
            when (position) {
                0 -> "守护说明"
                // Tab indexes match the adapter: 0 is the guardian help, 1 the fans-group help.
                1 -> "粉丝团说明"
                else -> ""
            }
        tab.setText(tabText)
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    /**
     * Adapter used to show the different screens.
     */
    inner class FollowersInstructionsPageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = 2

        /**
         * Position 0 gives GUARDIAN; every other position, in practice only 1, gives FANS_GROUP.
         */
        override fun createFragment(position: Int): Fragment =
            if (position == 0) {
                FollowersInstructionsFragment.newInstance(FollowersInstructionsFragment.Type.GUARDIAN)
            } else {
                FollowersInstructionsFragment.newInstance(FollowersInstructionsFragment.Type.FANS_GROUP)
            }
    }
}
