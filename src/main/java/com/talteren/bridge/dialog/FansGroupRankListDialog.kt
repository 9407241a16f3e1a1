/*
 * Shows a bottom dialog with two swipeable fan-group rank pages and a tab strip kept in step with
 * them. The Builder only carries the FragmentManager passed to the base dialog. In onViewCreated,
 * the page adapter is created and attached to the ViewPager2, and then a TabLayoutMediator labels
 * the tabs by position. Page 0 holds the MONTH rank fragment and page 1 the ALL rank fragment, so
 * the tab titles and the adapter positions must stay in the same order.
 */
package com.talteren.bridge.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.databinding.DialogFansGroupRankListBinding
import com.talteren.bridge.fragment.FansGroupRankListFragment
import com.renrovia.network.repository.enums.FansGroupRankType
import com.google.android.material.tabs.TabLayoutMediator
import pager.ViewPagerHelper

class FansGroupRankListDialog(private val builder: Builder) : BaseBottomDialog(builder.fragmentManager) {

    /**
     * When the system re-creates a fragment, it uses a no-argument constructor. This one supplies
     * a Builder whose FragmentManager is null.
     */
    constructor() : this(Builder(null))

    private lateinit var viewBinding: DialogFansGroupRankListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogFansGroupRankListBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.ivBack.setOnClickListener {
            dismiss()
        }

        // The dialog itself is the adapter's host, so each page fragment is a child of this dialog
        // and follows its lifecycle.
        pageAdapter = FansGroupPageAdapter(this)
        viewBinding.viewPager.adapter = pageAdapter
        // There are only two pages and the limit is 2, so both pages stay created while the user
        // swipes between them.
        viewBinding.viewPager.offscreenPageLimit = 2
        viewBinding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewBinding.viewPager.isUserInputEnabled = true
        ViewPagerHelper.setup(viewBinding.viewPager)

        // With autoRefresh set to true, the tabs are rebuilt if the adapter reports data changes.
        // Titles are chosen by position, and any position past 1 gets an empty label.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager, true) { tab, position ->
            tab.text = when (position) {
                0 -> "粉丝团月榜"
                1 -> "粉丝团总榜"
                else -> ""
            }
        }.attach()
    }

    class Builder(val fragmentManager: FragmentManager?) {

        fun build(): FansGroupRankListDialog {
            return FansGroupRankListDialog(this)
        }
    }

    /**
     * This is assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pageAdapter: FansGroupPageAdapter

    inner class FansGroupPageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        /**
         * Position 0 maps to MONTH and every other position maps to ALL. With an item count of 2,
         * that means only position 1.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> FansGroupRankListFragment.newInstance(FansGroupRankType.MONTH)
                else -> FansGroupRankListFragment.newInstance(FansGroupRankType.ALL)
            }
        }

        /**
         * This count must match the number of tab titles given in the mediator.
         */
        override fun getItemCount(): Int {
            return 2
        }
    }

}
