/*
 * Shows a message area with a single page: one MainMessageMessageFragment inside a ViewPager2 with
 * one tab. Header buttons either show a toast, clear unread messages on that page, or open the
 * friends screen. onCreate picks up a page restored into childFragmentManager and builds the
 * adapter once. Each view reattaches that adapter, and onDestroyView detaches it. One click
 * listener, the fragment itself, serves all three buttons.
 */
package com.prirara.renrovia.fragment.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.video.activity_new.activity.message.MyFriendsActivity
import com.renrovia.common.util.ToastUtil2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prirara.renrovia.databinding.FragmentMainMessageBinding
import com.prirara.renrovia.fragment.BaseFragment
import pager.ViewPagerHelper

class MainMessageFragment : BaseFragment(), View.OnClickListener {

    companion object {
        fun create(): MainMessageFragment {
            return MainMessageFragment()
        }
    }

    private lateinit var mViewBinding: FragmentMainMessageBinding
    private lateinit var mMainMessagePagerAdapter: MainMessagePagerAdapter
    /**
     * The only page the adapter ever returns, or the page restored with the state. clearButton
     * acts on this same instance.
     */
    private var messageFragment: MainMessageMessageFragment = MainMessageMessageFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If nothing was restored, the instance from the field initializer stays. With several
        // matches, the last one wins.
        childFragmentManager.fragments.forEach { child ->
            if (child is MainMessageMessageFragment) messageFragment = child
        }

        // Built once per fragment, so the same page instance is reused across view recreation.
        mMainMessagePagerAdapter = MainMessagePagerAdapter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        mViewBinding = FragmentMainMessageBinding.inflate(inflater)

        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewBinding.viewPager.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both views observe the view's lifecycle. The status view keeps observing even though it
        // is hidden at the end of onViewCreated.
        viewLifecycleOwner.lifecycle.addObserver(mViewBinding.imConnectStatusView)
        viewLifecycleOwner.lifecycle.addObserver(mViewBinding.tabLayout)

        mViewBinding.viewPager.apply {
            adapter = mMainMessagePagerAdapter
            // With a single page, a limit of 1 has no other page to keep alive.
            offscreenPageLimit = 1
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            currentItem = 0
            ViewPagerHelper.setup(this)
        }
        TabLayoutMediator(mViewBinding.tabLayout, mViewBinding.viewPager, true) { tab: TabLayout.Tab, position: Int ->
            setMessageTabTitle(tab, position)
        }.attach()

        mViewBinding.messageButton.setOnClickListener(this)
        mViewBinding.clearButton.setOnClickListener(this)
        mViewBinding.friendsButton.setOnClickListener(this)

        mViewBinding.imConnectStatusView.visibility = View.GONE
    }

    private fun setMessageTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = when (position) {
            0 -> "消息"
            else -> ""
        }
    }

    /**
     * Dispatches by comparing the clicked view against the binding's buttons. A null or unmatched
     * view does nothing.
     */
    override fun onClick(view: View?) {
        if (view == mViewBinding.messageButton) {
            ToastUtil2.show(EVBaseNetworkClient.getContext(), "暂不支持")
        } else if (view == mViewBinding.clearButton) {
            // The toast appears when the count is zero or below. cleanUnreadMessage still runs in
            // every case.
            if (messageFragment.getUnreadChatRoomMessageCount() <= 0) {
                ToastUtil2.show(EVBaseNetworkClient.getContext(), "暂无未读消息哦")
            }
            messageFragment.cleanUnreadMessage()
        } else if (view == mViewBinding.friendsButton) {
            startActivity(Intent(activity as Activity, MyFriendsActivity::class.java))
        }
    }

    inner class MainMessagePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        /**
         * One page only, and every position returns the same messageFragment.
         */
        override fun getItemCount(): Int = 1

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> messageFragment
                else -> messageFragment
            }
        }
    }
}
