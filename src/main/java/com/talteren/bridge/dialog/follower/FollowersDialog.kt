/*
 * Bottom-sheet dialog with two tabs, guardians and fans group, for one user. A Builder collects
 * the user and anchor fields. onCreate compares the builder's userId with the logged-in user, and
 * that flag picks both the tab labels and which fragment class each page shows. The Builder's
 * values are read again on each page creation rather than being copied. The question-mark icon
 * opens FollowersInstructionsDialog on top.
 */
package com.talteren.bridge.dialog.follower

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.talteren.bridge.fragment.follower.MyFansGroupFragment
import com.talteren.bridge.fragment.follower.MyGuardFragment
import com.talteren.bridge.fragment.follower.TaFansGroupFragment
import com.talteren.bridge.fragment.follower.TaGuardFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import session.UserSession
import pager.ViewPagerHelper

/**
 * Dialog showing the guardians and the fans group of a user.
 */
class FollowersDialog(private val builder: Builder?) : BaseFollowersDialog(builder?.fragmentManager) {

    /**
     * No-arg form builds on a Builder with a null fragment manager and no user fields, so every
     * page receives nulls.
     */
    constructor() : this(Builder(null))

    /**
     * Our page adapter used to show the fragments.
     */
    private var pageAdapter: FollowersAnchorPageAdapter? = null

    /**
     * Set in onCreate and read by configureTab and the adapter, so it must be set before
     * onViewCreated attaches them.
     */
    private var isSelf: Boolean = false

    /**
     * Class used to gather all the arguments that needs to be provided to
     * the dialog.
     */
    class Builder(
        val fragmentManager: FragmentManager?
    ) {
        var userId: String? = null
            private set
        var anchorId: String? = null
            private set
        var anchorName: String? = null
            private set
        var source: String? = null
            private set

        /** The pages take (anchor name, nickname, avatar, vid) in these four fields, in this order. */
        fun setAnchor(name: String?, nickname: String?, avatar: String?, vid: String?) = apply {
            // Field order is not parameter order: name goes to userId, nickname to anchorName,
            // avatar to anchorId and vid to source, which puts the values in the order the pages
            // take them.
            userId = name; anchorName = nickname; anchorId = avatar; source = vid
        }

        fun build() = FollowersDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a null builder the left side is null, so isSelf is true only if getUserId also
        // returns null.
        isSelf = builder?.userId == UserSession.UserInfo.getUserId()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup our adapter
        pageAdapter = FollowersAnchorPageAdapter(this)

        val viewPager = mViewBinding.viewPager
        viewPager.adapter = pageAdapter
        // A limit of 3 with only two pages keeps both pages alive once created.
        viewPager.offscreenPageLimit = 3
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.isUserInputEnabled = false // disable slide
        ViewPagerHelper.configure(viewPager)

        // The true argument makes the mediator rebuild the tabs whenever the adapter's data
        // changes.
        TabLayoutMediator(
            mViewBinding.tabLayout,
            mViewBinding.viewPager,
            true
        ) { tab, position -> configureTab(tab, position) }.attach()


        // Shown through childFragmentManager, so the instructions dialog is nested under this one.
        mViewBinding.ivQa.setOnClickListener(::showInstructions)

    }

    private fun showInstructions(view: View) {
        FollowersInstructionsDialog.Builder(childFragmentManager)
            .build()
            .showDialog()
    }

    /**
     * Labels follow the page indexes used by the adapter: 0 for guardians, 1 for the fans group.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val tabText: String =
            when (position) {
                0 -> {
                    if (isSelf) {
                        "我的守护"
                    } else {
                        "TA的守护"
                    }
                }
                1 -> {
                    if (isSelf) {
                        "我的粉丝团"
                    } else {
                        "TA的粉丝团"
                    }
                }
                else -> ""
            }
        // Any position other than 0 or 1 gets an empty label, but with two pages it never occurs.
        tab.setText(tabText)
    }

    /**
     * Adapter used to show the different screens.
     */
    inner class FollowersAnchorPageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        /**
         * Only positions 0 and 1 exist; createFragment sends every position other than 0 to the
         * fans-group branch.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                if (isSelf) {
                    MyGuardFragment.newInstance(
                        builder?.userId,
                        builder?.anchorName,
                        builder?.anchorId,
                        builder?.source
                    )
                } else {
                    // The other-user guardian page is built with create, while the other three use
                    // newInstance; all four take the same four values in the same order.
                    TaGuardFragment.create(
                        builder?.userId,
                        builder?.anchorName,
                        builder?.anchorId,
                        builder?.source
                    )
                }
            } else {
                if (isSelf) {
                    MyFansGroupFragment.newInstance(
                        builder?.userId,
                        builder?.anchorName,
                        builder?.anchorId,
                        builder?.source
                    )
                } else {
                    TaFansGroupFragment.newInstance(
                        builder?.userId,
                        builder?.anchorName,
                        builder?.anchorId,
                        builder?.source
                    )
                }
            }
        }
    }
}
