/*
 * Shows a contributor ranking for a named target as three swipeable tabs, for day, week and month,
 * each hosting a ContributionListFragment. onCreate reads the name, prepares the pager and
 * requests contributor settings. The response overwrites the per-board counts, and only when the
 * request finishes is the adapter created and the tabs attached, so each fragment gets whatever
 * count is set by then. Without a name the activity closes before any of this.
 */
package com.prirara.renrovia.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.fragment.ContributionListFragment
import com.renrovia.network.bean.ContributorSettingListEntity
import com.renrovia.network.repository.enums.RankContributorType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prirara.renrovia.databinding.ActivityContributionListBinding
import contributor.ContributorRepository
import screen.ScreenAdapter
import analytics.UMengTracker
import pager.ViewPagerHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class ContributionListActivity : XBaseActivity() {

    companion object Launcher {
        /**
         * A null activity launches nothing, and a null or empty title makes the new activity
         * finish immediately.
         */
        fun launch(activity: Activity?, title: String?) {
            activity?.startActivity(
                Intent(activity, ContributionListActivity::class.java)
                     .putExtra("EXTRA_NAME", title)
            )
        }
    }

    private lateinit var mViewBinding: ActivityContributionListBinding
    private var title: String? = null
    private lateinit var mContributionListPageAdapter: ContributionListPageAdapter

    /**
     * Each default of 10 is used when the settings contain no entry of that type or the request
     * fails. The values are only written on the main thread, before the adapter exists.
     */
    private var dayCount = 10
    private var weekCount = 10
    private var monthCount = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the layout extend under the status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        mViewBinding = ActivityContributionListBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)

        ScreenAdapter.adapt(this)

        UMengTracker.onEvent(UMengEvent.UMENG_contribution_board)

        title = intent.getStringExtra("EXTRA_NAME")
        if (title.isNullOrEmpty()) {
            finishAfterTransition()
            return
        }

        mViewBinding.toolBar.setOnLeftButtonClickListener { finishAfterTransition() }
        lifecycle.addObserver(mViewBinding.tabLayout)

        mViewBinding.viewPager.apply {
            // With three pages, a limit of 2 keeps every page within reach of any tab, so
            // switching tabs does not recreate the fragments.
            offscreenPageLimit = 2
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            isUserInputEnabled = true
            ViewPagerHelper.attach(this)
        }

        loadContributorSettings()
    }

    private fun loadContributorSettings() {
        ContributorRepository.contributorSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ContributorSettingListEntity, Any>() {
                // Type 1, 2 and 3 carry the list sizes of the day, week and month boards
                override fun onSuccess(entity: ContributorSettingListEntity?) {
                    // Unknown types are ignored, and a repeated type keeps the last count seen.
                    entity?.rankNum?.forEach {
                        when (it.type) {
                            1 -> dayCount = it.count
                            2 -> weekCount = it.count
                            3 -> monthCount = it.count
                        }
                    }
                }

                // The pager is built when the request ends, since createFragment reads the counts
                // at creation time; on a failure or an error it is shown with the default counts.
                override fun onFinish() {
                    super.onFinish()
                    setupViewPager()
                }
            })
    }

    private fun setupViewPager() {
        // The adapter is only created here, so the lateinit field stays unset until the settings
        // request finishes.
        mContributionListPageAdapter = ContributionListPageAdapter(fragment = this)
        mViewBinding.viewPager.adapter = mContributionListPageAdapter
        // Opens on the day board without a scroll animation.
        mViewBinding.viewPager.setCurrentItem(0, false)

        // The true argument makes the mediator re-run setTabTitle when the adapter's data changes.
        TabLayoutMediator(
            mViewBinding.tabLayout,
            mViewBinding.viewPager,
            true,
            this::setTabTitle
        ).attach()
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        // Positions past 2 get an empty title, though with three items only 0 to 2 occur.
        tab.text = when (position) {
            0 -> "日榜"
            1 -> "周榜"
            2 -> "月榜"
            else -> ""
        }
    }

    inner class ContributionListPageAdapter(fragment: FragmentActivity) :
        FragmentStateAdapter(fragment) {

        /**
         * Must match the three tab titles and the three branches of createFragment.
         */
        override fun getItemCount() = 3

        /**
         * As an inner class the adapter reads title and the counts from the activity when each
         * fragment is created, not when the adapter is built.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> ContributionListFragment.newInstance(title, RankContributorType.DAY, dayCount)
                1 -> ContributionListFragment.newInstance(title, RankContributorType.WEEK, weekCount)
                2 -> ContributionListFragment.newInstance(title, RankContributorType.MONTH, monthCount)
                else -> ContributionListFragment.newInstance(title, RankContributorType.DAY, dayCount)
            }
        }
    }
}
