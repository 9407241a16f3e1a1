/*
 * Shows a two-page live area: a ViewPager2 with a tab bar switches between a FOLLOW-type discover
 * list (position 0) and a hot list (position 1), and a header holds search, rank-list and
 * start-live buttons plus a checkbox for the hot list's column count. onCreate finds page
 * fragments restored into childFragmentManager and builds the adapter once. Each new view then
 * reattaches that adapter, and onDestroyView detaches it again. The checkbox keeps one value in
 * sync in three places: its own checked state, the KEY_SPAN_COUNT entry in SharedPreferences, and
 * hotFragment.setSpanCount. The page callback shows the checkbox only on the hot page.
 */
package com.prirara.renrovia.fragment.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import analytics.UMengTracker
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.video.activity_new.SearchActivity
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.model.StartLiveModel
import com.renrovia.common.util.AppLogger
import com.renrovia.network.cache.AppConfigCache
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prirara.renrovia.activity.MainActivity
import com.prirara.renrovia.activity.RankListActivity
import com.prirara.renrovia.activity.discover.publish.PublishDiscoverActivity
import com.prirara.renrovia.databinding.FragmentMainHomeBinding
import com.prirara.renrovia.fragment.BaseFragment
import com.prirara.renrovia.fragment.main.discover.discover.MainDiscoverDiscoverFragment
import pager.ViewPagerHelper
import popup.StartLivePopup

class MainLiveFragment : BaseFragment() {

    companion object {
        private val TAG: String = MainLiveFragment::class.java.simpleName

        fun create(): MainLiveFragment {
            return MainLiveFragment()
        }
    }

    private lateinit var mViewBinding: FragmentMainHomeBinding
    private lateinit var mMainLivePageAdapter: MainLivePageAdapter
    private var startLivePopup: StartLivePopup? = null
    /**
     * A private preferences file named after the app package. It is read when each view is created
     * and written on every checkbox change.
     */
    private val preferences: SharedPreferences =
        EVBaseNetworkClient.getContext().getSharedPreferences(EVBaseNetworkClient.getContext().packageName, Context.MODE_PRIVATE)
    /**
     * The pager adapter hands out these same instances, and pages restored with the state are
     * picked up in onCreate, so hotFragment here is the fragment that setSpanCount reaches.
     */
    private var discoverFragment: MainDiscoverDiscoverFragment = MainDiscoverDiscoverFragment.create(MainDiscoverDiscoverFragment.Type.FOLLOW)
    private var hotFragment: MainLiveHotFragment = MainLiveHotFragment.newInstance()
    /**
     * A ViewModel scoped to this fragment, created only the first time onLive asks for it.
     */
    private val startLiveModel by lazy {
        ViewModelProvider(this)[StartLiveModel::class.java]
    }
    /**
     * A single instance, so onDestroyView unregisters the same object that onViewCreated
     * registered.
     */
    private val pageChangeCallback = CustomOnPageChangeCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLogger.log(TAG, "onCreate()")
        // If a type has no restored child, the fresh instance from its field initializer stays. If
        // a type appears more than once, the last one found wins.
        childFragmentManager.fragments.forEach { child ->
            when (child) {
                is MainDiscoverDiscoverFragment -> discoverFragment = child
                is MainLiveHotFragment -> hotFragment = child
            }
        }

        // Created once per fragment rather than per view, so the same adapter and its page
        // fragments are reattached each time the view is recreated.
        mMainLivePageAdapter = MainLivePageAdapter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        AppLogger.log(TAG, "onCreateView()")

        mViewBinding = FragmentMainHomeBinding.inflate(inflater)

        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes onViewCreated's setup on the pager that is going away. This leaves the callback
        // and adapter, which live as long as the fragment, no longer tied to the old view.
        mViewBinding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        mViewBinding.viewPager.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppLogger.log(TAG, "onViewCreated()")

        // The tab layout is added as an observer of the view's lifecycle, not the fragment's, so
        // its observation ends with each view.
        viewLifecycleOwner.lifecycle.addObserver(mViewBinding.tabLayout)

        mViewBinding.viewPager.apply {
            adapter = mMainLivePageAdapter
            // With only two pages, a limit of 2 keeps both pages' views alive while either one is
            // shown.
            offscreenPageLimit = 2
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Opens on the hot page, which is index 1 in createFragment.
            currentItem = 1
            ViewPagerHelper.setup(this)
            registerOnPageChangeCallback(pageChangeCallback)
        }
        // Passing true makes the mediator rebuild the tabs whenever the adapter's data changes.
        // Titles come from setTabTitle.
        TabLayoutMediator(mViewBinding.tabLayout, mViewBinding.viewPager, true) { tab: TabLayout.Tab, position: Int ->
            setTabTitle(tab, position)
        }.attach()

        mViewBinding.switchListModeCheckBox.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            onSpanSwitchChanged(buttonView, isChecked)
        }
        mViewBinding.searchButton.setOnClickListener { view1 -> onSearchClick(view1) }
        mViewBinding.startLiveButton.setOnClickListener { view1 -> onStartLiveClick(view1) }

        // Falls back to 2 when nothing has been saved yet, so a first run shows two columns and a
        // checked box.
        val spanCount = preferences.getInt("KEY_SPAN_COUNT", 2)

        // The listener is already attached here. If this changes the checked state,
        // onSpanSwitchChanged runs, saving the value again and pushing it to hotFragment.
        mViewBinding.switchListModeCheckBox.isChecked = spanCount == 2

        mViewBinding.rankListButton.visibility = if (AppConfigCache.instance.isRankListEnabled()) View.VISIBLE else View.GONE
        mViewBinding.rankListButton.setOnClickListener { onRankClick(it) }
    }

    /**
     * Positions match createFragment: 0 is the follow page and 1 the hot page. Any other position
     * gets an empty title.
     */
    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = when (position) {
            0 -> "关注"
            1 -> "热门"
            else -> ""
        }
    }

    /**
     * Reads the count back from the checkbox through spanCount instead of using isChecked. Checked
     * gives 2, which is saved and sent to hotFragment; unchecked gives 1. Each change also logs
     * the tracking event.
     */
    private fun onSpanSwitchChanged(switchCompat: CompoundButton?, isChecked: Boolean) {
        val spanCount: Int = spanCount
        preferences.edit().putInt("KEY_SPAN_COUNT", spanCount).apply()
        hotFragment.setSpanCount(spanCount)
        UMengTracker.trackEvent(UMengEvent.UMENG_switch)
    }

    private fun onSearchClick(view: View) {
        startActivity(Intent(activity, SearchActivity::class.java))
    }

    private fun onStartLiveClick(view: View) {
        // The popup is built once, on the first click, and reused afterwards. Each listener action
        // dismisses it after starting its flow.
        if (startLivePopup == null) {
            startLivePopup = StartLivePopup(requireContext()).also {
                it.setListener(object : StartLivePopup.Listener {
                    override fun onPublish() {
                        onStartLiveMusicClick()
                        startLivePopup?.dismiss()
                    }

                    override fun onLive() {
                        // Requires the host activity to be a MainActivity, since the cast throws
                        // otherwise. onStartLiveMeetingLiveClick is handed to checkLiveAuth as its
                        // callback.
                        resolveStartLiveModel().checkLiveAuth(activity as MainActivity) { onStartLiveMeetingLiveClick() }
                        startLivePopup?.dismiss()
                    }
                })
            }
            startLivePopup?.showAt(mViewBinding.startLiveButton)
        }
        if (startLivePopup?.isShowing == false) {
            startLivePopup?.showAt(mViewBinding.startLiveButton)
        }
    }

    private fun onStartLiveMusicClick() {
        PublishDiscoverActivity.launcher.checkAuthAndStart(activity)
    }

    private fun onStartLiveMeetingLiveClick() {
        // The host is cast to Activity outright. The loading dialog is passed only when the host
        // is an XBaseActivity; otherwise null goes in.
        LiveStudioManager.startStreamerActivity(activity as Activity, (activity as? XBaseActivity)?.loadingDialog)
    }


    private fun resolveStartLiveModel(): StartLiveModel {
        return startLiveModel
    }

    override fun onResume() {
        super.onResume()
    }

    // Two columns when the list-mode switch is checked, otherwise one.
    private val spanCount: Int
        get() = if (mViewBinding.switchListModeCheckBox.isChecked) 2 else 1

    /**
     * Returns the fragment's own page fields rather than new instances. Any position past 1 falls
     * back to discoverFragment.
     */
    inner class MainLivePageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> discoverFragment
                1 -> hotFragment
                else -> discoverFragment
            }
        }
    }

    inner class CustomOnPageChangeCallback() : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            AppLogger.log(TAG, "onPageSelected($position)")

            // The list-mode switch only applies to the hot page.
            mViewBinding.switchListModeCheckBox.visibility = if (position == 0) View.GONE else View.VISIBLE
        }
    }

    private fun onRankClick(view: View) {
        RankListActivity.launcher.start(activity)
    }
}
