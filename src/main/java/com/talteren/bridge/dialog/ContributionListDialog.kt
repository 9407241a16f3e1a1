/*
 * Shows a bottom dialog, sized to 90% of screen height, with a top-three contributor header above
 * four tabbed pages: day, week and month contribution ranks and a watcher list. Callers fill a
 * ContributionListDialogBuilder and call build(), and the dialog reads the anchor, room, total and
 * top users from it. Once the view exists, two requests start: one fills the header, and the other
 * loads per-rank list sizes into dayCount, weekCount and monthCount. The pager adapter and tabs
 * are set up only after the second request finishes, so the rank pages are created with the sizes
 * known at that point.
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
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.BaseBottomDialog
import com.brivatix.ui.view.ContributorListTop3View
import com.talteren.bridge.databinding.DialogContributionListBinding
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.fragment.ContributionListFragment
import com.talteren.bridge.fragment.LiveStudioWatcherListFragment
import com.renrovia.network.bean.ContributorBean
import com.renrovia.network.bean.ContributorSettingListEntity
import com.renrovia.network.cache.AppConfigCache
import com.renrovia.network.repository.enums.RankContributorType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import config.ConfigHolder
import pager.ViewPagerHelper
import contributor.ContributorRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class ContributionListDialog(private val builder: ContributionListDialogBuilder)
    : BaseBottomDialog(builder.fragmentManager) {

    /**
     * A no-argument constructor lets the fragment framework recreate the dialog. The builder then
     * has a null FragmentManager and every field is null.
     */
    constructor() : this(ContributionListDialogBuilder(null))

    /**
     * A fluent builder whose setters return the builder itself. The fields can be changed only
     * through these setters.
     */
    class ContributionListDialogBuilder(val fragmentManager: FragmentManager?) {

        var anchorId: String? = null
            private set
        var totalContribution: String? = null
            private set
        var roomId: String? = null
            private set
        var topUsers: ArrayList<ContributorBean.ContributorListBean>? = null
            private set

        fun setAnchorId(anchorId: String?): ContributionListDialogBuilder {
            this.anchorId = anchorId
            return this
        }

        fun setTotalContribution(totalContribution: String?): ContributionListDialogBuilder {
            this.totalContribution = totalContribution
            return this
        }

        fun setRoomId(roomId: String?): ContributionListDialogBuilder {
            this.roomId = roomId
            return this
        }

        fun setTopUsers(topUsers: ArrayList<ContributorBean.ContributorListBean>?): ContributionListDialogBuilder {
            this.topUsers = topUsers
            return this
        }

        fun build(): ContributionListDialog = ContributionListDialog(this)
    }


    private lateinit var viewBinding: DialogContributionListBinding
    /**
     * These counts are the list sizes given to each rank page. The value 10 stays in force for any
     * rank type (1 day, 2 week, 3 month) that the settings response leaves out.
     */
    private var dayCount = 10
    private var weekCount = 10
    private var monthCount = 10

    private var pageAdapter: ContributionListPageAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogContributionListBinding.inflate(inflater)
        context?.resources?.displayMetrics?.let {
            val lp = viewBinding.clRoot.layoutParams
            // The root is sized to 90% of screen height, so a 2000 px tall display gives 1800 px.
            lp.height = (it.heightPixels * 0.9F).toInt()
            viewBinding.clRoot.layoutParams = lp
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // String.format writes a null totalContribution as the text "null".
        viewBinding.contributorListTop3View.setZgxTv( String.format("总贡献:%s", builder.totalContribution))
        viewBinding.contributorListTop3View.setDetailInfoClick {
            WebViewBottomDialog.Builder(childFragmentManager)
                    .setUrl(AppConfigCache.h5RankNotesUrl ?: "")
                    .setHeightPercent(0.9f)
                    .build().show()
        }
        // Clicks are handled only when ConfigHolder.followGuardianService is non-null. The
        // safe-call run skips the click otherwise.
        viewBinding.contributorListTop3View.setOnContributorClickListener(object : ContributorListTop3View.OnContributorClickListener {
            override fun onContributorClick(name: String, isHidden: Boolean) {
                // Hidden contributors never open the link, and nothing opens while the config
                // disables jump links.
                if (!isHidden && AppConfigCache.showJumpLink()) {
                    ConfigHolder.followGuardianService?.run {
                        toContributorLogoWebView(activity, name)
                    }
                }
            }
        })
        viewBinding.viewPager2.apply {
            // ViewPager2 keeps up to two pages on each side of the current one alive, so from page
            // 3 the pages at positions 1 and 2 stay created.
            offscreenPageLimit = 2
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            isUserInputEnabled = true
        }
        ViewPagerHelper.setRecyclerViewReduceSpeed(viewBinding.viewPager2)
        loadTopContributors()
        loadRankSettings()
    }

    private fun loadTopContributors() {
        // The request runs on the io scheduler and results come back on the main thread, which is
        // required because onSuccess touches views.
        ContributorRepository.getContributors(builder.anchorId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ContributorBean, Any>() {
                override fun onSuccess(response: ContributorBean) {
                    // The list index is passed as the header slot position, so the first user
                    // fills slot 0. A null users or list skips the update entirely.
                    response.users?.list?.forEachIndexed { index, contributor ->
                        val contributorListBean = contributor.user
                        viewBinding.contributorListTop3View.updateContributor(
                            position = index,
                            name = contributorListBean?.name,
                            icon = contributorListBean?.logoUrl,
                            giftId = contributorListBean?.userPendant,
                            nickname = contributorListBean?.nickname,
                            anonymous = contributorListBean?.stealth ?: false)
                    }
                }

                override fun onFail(response: FailResponse<Any>?) {
                }

                override fun onError(e: Throwable) {
                }

            })
    }

    private fun loadRankSettings() {
        ContributorRepository.contributorSettings().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ContributorSettingListEntity?, Any>() {
                override fun onSuccess(response: ContributorSettingListEntity?) {
                    // Each entry's type picks the count it overwrites. Types other than 1 to 3 are
                    // ignored, and a later duplicate type overwrites an earlier one.
                    response?.rankNum?.run {
                        forEach {
                            when (it.type) {
                                1 -> dayCount = it.count
                                2 -> weekCount = it.count
                                3 -> monthCount = it.count
                            }
                        }
                    }
                }

                override fun onFail(response: FailResponse<Any>?) {

                }

                override fun onError(e: Throwable) {

                }

                override fun onFinish() {
                    super.onFinish()
                    // If the dialog's view is already gone, the pager is not built.
                    // ContributionListPageAdapter reads viewLifecycleOwner, which is unavailable
                    // without a view, and viewBinding would point at a discarded layout.
                    if (this@ContributionListDialog.view == null) return
                    // The pages are built once the rank sizes are known
                    setupViewPager()
                }

            })
    }

    private fun setupViewPager() {
        // The adapter is created only when the dialog is attached to an activity; otherwise the
        // pager is given a null adapter.
        activity?.run {
            pageAdapter = ContributionListPageAdapter()
        }
        viewBinding.viewPager2.adapter = pageAdapter
        val defaultItem = 0
        viewBinding.viewPager2.setCurrentItem(defaultItem, false)

        // The mediator names each tab through setTabTitle by position. Its third argument keeps
        // tabs in sync with adapter data changes.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager2, true) { tab, position ->
            setTabTitle(tab, position)
        }.attach()
        // The pager ends on position 3, the watcher list page.
        viewBinding.viewPager2.setCurrentItem(3, false)
    }

    /**
     * Positions 0 to 3 match the pages that the adapter creates in the same order. Any other
     * position gets an empty title.
     */
    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        val tabTitle = when (position) {
            0 -> "日榜"
            1 -> "周榜"
            2 -> "月榜"
            3 -> "在线观众"
            else -> ""
        }
        tab.text = tabTitle
    }

    /**
     * As an inner class, the adapter reads the dialog's builder and counts at the moment each page
     * is created. It is tied to the view's lifecycle, so it must be built only while the view
     * exists.
     */
    inner class ContributionListPageAdapter : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {

        override fun getItemCount(): Int {
            return 4
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    ContributionListFragment.newInstanceWithVid(
                            builder.anchorId,
                            builder.roomId,
                            RankContributorType.DAY, dayCount
                    )
                }
                1 -> {
                    ContributionListFragment.newInstanceWithVid(
                            builder.anchorId,
                            builder.roomId,
                            RankContributorType.WEEK, weekCount
                    )
                }
                2 -> {
                    ContributionListFragment.newInstanceWithVid(
                            builder.anchorId,
                            builder.roomId,
                            RankContributorType.MONTH, monthCount
                    )
                }
                3 -> {
                    // Only this page receives the builder's topUsers list.
                    LiveStudioWatcherListFragment.newInstance(builder.anchorId, builder.roomId, builder.topUsers)
                }
                else -> {
                    ContributionListFragment.newInstance(builder.anchorId, RankContributorType.DAY, dayCount)
                }
            }
        }
    }
}
