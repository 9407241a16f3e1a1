/*
 * Shows a two-page social screen with "推荐" and "附近" tabs in a ViewPager2, along with search,
 * filter, list-mode and pairing buttons, a vertical scroll banner and an optional activity cover
 * image. The adapter creates the child pages and stores them in recommendFragment and
 * nearbyFragment, and onCreate reassigns those fields to any children restored by the fragment
 * manager. The filter and list-mode handlers pick a child by the pager's currentItem. The page
 * callback copies the selected child's span count into the list-mode checkbox. Lifecycle order
 * matters: the adapter is built once in onCreate, attached to each new view in onViewCreated, and
 * detached again in onDestroyView.
 */
package com.prirara.renrovia.fragment.main

import analytics.UMengTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lorvedor.module.livestudio.LiveStudioManager
import com.brivatix.ui.util.glide.GlideUtil
import com.brivatix.video.activity_new.SearchActivity
import com.talteren.bridge.activity.BrowserActivity
import com.talteren.bridge.activity.call.RandomPairingActivity
import com.talteren.bridge.analytics.UMengEvent
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil
import com.renrovia.network.bean.HomePageActiveEntity
import com.renrovia.network.cache.AppConfigCache
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prirara.renrovia.databinding.FragmentMainSocialBinding
import com.prirara.renrovia.fragment.BaseFragment
import pager.ViewPagerHelper

@StabilityInferred(parameters = 0)
class MainSocialFragment : BaseFragment() {

    /**
     * One instance is kept for the fragment's life so that onDestroyView can unregister the same
     * object that onViewCreated registered.
     */
    private val pageChangeCallback = CustomOnPageChangeCallback()

    /**
     * Built once in onCreate and reattached to every new view's pager, so the pages survive when
     * the view is recreated.
     */
    private lateinit var mMainSocialPageAdapter: MainSocialPageAdapter

    /**
     * Assigned in onCreateView; the cover methods check isInitialized because they can be called
     * before any view has been inflated.
     */
    private lateinit var mViewBinding: FragmentMainSocialBinding

    /**
     * Updated whenever the adapter creates a page or the pages are restored, so the page
     * callbacks and click handlers talk to the same instances the pager displays.
     */
    private var recommendFragment = MainSocialRecommendFragment.newInstance()

    /**
     * Holds the position-1 page, taken either from createFragment or from a restored child in
     * onCreate; filter, list-mode and page-selected handling for position 1 all go through it.
     */
    private var nearbyFragment = MainSocialNearbyFragment.newInstance()

    companion object Factory {

        private val TAG = MainSocialFragment::class.java.simpleName

        fun create(): MainSocialFragment {
            return MainSocialFragment()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When state is restored, childFragmentManager already holds the old pages and
        // FragmentStateAdapter reuses them instead of calling createFragment. Pointing the fields
        // at them here keeps the handlers driving the pages that are actually shown.
        childFragmentManager.fragments.forEach { child ->
            when (child) {
                is MainSocialRecommendFragment -> recommendFragment = child
                is MainSocialNearbyFragment -> nearbyFragment = child
            }
        }
        // Passing this fragment makes the pages children of childFragmentManager, which is why
        // onCreate can find them there.
        mMainSocialPageAdapter = MainSocialPageAdapter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentMainSocialBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached from the destroyed pager; the next
        // onViewCreated attaches it to the new pager.
        mViewBinding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        mViewBinding.viewPager.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val savedLifecycle = viewLifecycleOwner.lifecycle

        // The tab layout and banner observe the view lifecycle, not the fragment lifecycle, so
        // they follow each view instance.
        savedLifecycle.addObserver(mViewBinding.tabLayout)

        with(mViewBinding.viewPager) {
            adapter = mMainSocialPageAdapter
            // With only two pages, this limit keeps both pages created while either one is
            // visible.
            offscreenPageLimit = 2
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            isUserInputEnabled = true
            ViewPagerHelper.configure(this)
        }

        // attach() needs the pager's adapter to be set already, so this must come after the block
        // above; autoRefresh true rebuilds the tabs if the adapter's data changes.
        TabLayoutMediator(
            mViewBinding.tabLayout,
            mViewBinding.viewPager,
            true,
            TabLayoutMediator.TabConfigurationStrategy { tab, position -> setTabTitle(tab, position) }).attach()

        with(mViewBinding.searchButton) {
            setOnClickListener {
                onSearchClick(it)
            }
        }

        with(mViewBinding.filterButton) {
            setOnClickListener {
                onFilterClick(it)
            }
        }

        with(mViewBinding.switchListModeCheckBox) {
            setOnCheckedChangeListener { buttonView, isChecked ->
                onSocialSwitchChanged(buttonView, isChecked)
            }
        }

        val config = AppConfigCache
        // Only visibility depends on the config flag; the click listeners below are set either
        // way.
        if (config.isPairingEnabled()) {
            mViewBinding.pairVideoView.visibility = View.VISIBLE
            mViewBinding.pairVoiceView.visibility = View.VISIBLE
            mViewBinding.pairChatView.visibility = View.VISIBLE
        } else {
            mViewBinding.pairVideoView.visibility = View.GONE
            mViewBinding.pairVoiceView.visibility = View.GONE
            mViewBinding.pairChatView.visibility = View.GONE
        }

        mViewBinding.pairVideoView.setOnClickListener { onVideoMatchClick(it) }
        mViewBinding.pairVoiceView.setOnClickListener { onAudioMatchClick(it) }
        mViewBinding.pairChatView.setOnClickListener { onChatMatchClick(it) }

        savedLifecycle.addObserver(mViewBinding.verticalScrollBanner)
        mViewBinding.verticalScrollBanner.setData(config.getVerticalScrollList())
        mViewBinding.verticalScrollBanner.setOnItemClickListener { item ->
            UMengTracker.onEvent(UMengEvent.scrollmessage)
            // Only banner items whose type is "4" react: a toast shows the gift name and vid, and
            // a live studio opens only when vid is non-null.
            if (null != item && "4" == item.type) {
                ToastUtil.show(
                    context?.applicationContext,
                    "${item.giftName}  vid = ${item.vid}"
                )
                item.vid?.let { vid ->
                    LiveStudioManager.openLiveStudioWatcher(
                        activity as Activity,
                        vid
                    )
                }
            }
        }

        // Registered last, once the adapter and checkbox listener are in place, so the first
        // onPageSelected can sync the checkbox.
        mViewBinding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    inner class MainSocialPageAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = 2

        /**
         * Every new page is stored in its field so the click and page callbacks reach it; with
         * getItemCount at 2, the else branch does not run.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> MainSocialRecommendFragment.newInstance().also { recommendFragment = it }
                1 -> MainSocialNearbyFragment.newInstance().also { nearbyFragment = it }
                else -> recommendFragment
            }
        }
    }

    inner class CustomOnPageChangeCallback : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            when (position) {
                0 -> {
                    val spanCount = recommendFragment.getSpanCount()
                    LogUtil.d(TAG, "onPageSelected($position) spanCount = $spanCount")
                    // A span count of 1 checks the box and any other count unchecks it, for
                    // example 2 gives false. Setting isChecked only calls onSocialSwitchChanged
                    // when the value actually changes.
                    mViewBinding.switchListModeCheckBox.isChecked = 1 == spanCount
                }
                1 -> {
                    val spanCount = nearbyFragment.getSpanCount()
                    LogUtil.d(TAG, "onPageSelected($position) spanCount = $spanCount")
                    mViewBinding.switchListModeCheckBox.isChecked = 1 == spanCount
                }
            }
        }
    }

    fun hideActivityCover() {
        // Returns early if the view has never been created, so callers may invoke this at any time
        // after construction.
        if (!this::mViewBinding.isInitialized) {
            return
        }
        mViewBinding.activityCoverImage.visibility = View.GONE
    }

    fun showActivityCover(homePageActiveEntity: HomePageActiveEntity) {
        if (!this::mViewBinding.isInitialized) {
            return
        }
        mViewBinding.activityCoverImage.visibility = View.VISIBLE
        GlideUtil.loadUrl(mViewBinding.activityCoverImage, homePageActiveEntity.icon)
        // Each call replaces the listener, so a click uses the entity from the most recent
        // showActivityCover call.
        mViewBinding.activityCoverImage.setOnClickListener {
            onActivityCoverClick(homePageActiveEntity, it)
        }
    }

    private fun onActivityCoverClick(entity: HomePageActiveEntity, view: View) {
        // A null url makes the click do nothing.
        entity.url?.apply {
            BrowserActivity.start(
                activity,
                BrowserActivity.Params(this)
            )
        }
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.setText(
            when (position) {
                0 -> "推荐"
                1 -> "附近"
                else -> ""
            }
        )
    }

    private fun onSearchClick(view: View) {
        UMengTracker.onEvent(UMengEvent.search)
        val intent = Intent(activity, SearchActivity::class.java)
        startActivity(intent)
    }

    private fun onFilterClick(view: View) {
        UMengTracker.onEvent(UMengEvent.filter)
        // Filtering applies only to the page currently shown; any other index is ignored.
        when (mViewBinding.viewPager.currentItem) {
            0 -> recommendFragment.openFilter()
            1 -> nearbyFragment.openFilter()
        }
    }

    /**
     * Checked means single column and unchecked means double, the same rule the page callback uses
     * when it reads the span count back.
     */
    private fun onSocialSwitchChanged(view: CompoundButton, isChecked: Boolean) {
        UMengTracker.onEvent(UMengEvent.social_switch)
        when (mViewBinding.viewPager.currentItem) {
            0 -> {
                if (isChecked) {
                    recommendFragment.switchToSingle()
                } else {
                    recommendFragment.switchToDouble()
                }
            }
            1 -> {
                if (isChecked) nearbyFragment.switchToSingle() else nearbyFragment.switchToDouble()
            }
        }
    }

    /**
     * The three match handlers differ only in the analytics event and the fixed code they pass to
     * startPairing.
     */
    private fun onVideoMatchClick(view: View) {
        UMengTracker.onEvent(UMengEvent.videomatch)
        RandomPairingActivity.startPairing(activity, 1)
    }

    private fun onAudioMatchClick(view: View) {
        UMengTracker.onEvent(UMengEvent.audiomatch)
        RandomPairingActivity.startPairing(activity, 2)
    }

    private fun onChatMatchClick(view: View) {
        UMengTracker.onEvent(UMengEvent.chatmatch)
        RandomPairingActivity.startPairing(activity, 3)
    }
}
