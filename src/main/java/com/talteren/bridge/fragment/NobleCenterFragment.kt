/*
 * Shows the noble tiers fetched from the repository as a tabbed pager and lets the user buy or
 * renew the tier on the current page. Arguments from create are read in onCreate. onViewCreated
 * then registers the tab listener and starts loadVipCenter, whose success caches vipCenter and
 * runs initView to bind the pager, the tabs and the initial page. Each tab selection runs
 * bindNoble, which fills the price card and both open buttons from the cached vipCenter. Either
 * button leads through showConfirmDialog to openNoble, whose success reloads the center, and both
 * requests add their subscriptions to one CompositeDisposable that is cleared in onDestroyView.
 */
package com.talteren.bridge.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.BaseResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.brivatix.ui.view.NobleCenterContentView
import com.prirara.renrovia.R
import com.talteren.bridge.NobleTipTracker
import com.talteren.bridge.databinding.FragmentNobleCenterBinding
import com.talteren.bridge.dialog.MoneyNotEnoughDialog
import com.talteren.bridge.dialog.OpenNobleDialog
import com.talteren.bridge.dialog.OpenNobleSuccessDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.AgreementTextBuilder
import com.renrovia.common.util.ClickableText
import com.renrovia.common.util.DateFormatter
import com.renrovia.common.util.DensityUtil
import com.renrovia.common.util.TimeFormat
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.VipCenterEntity
import com.renrovia.network.bean.VipEntity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import pager.ViewPagerHelper
import repository.AppgwRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
class NobleCenterFragment : Fragment(), TabLayout.OnTabSelectedListener {

    companion object Factory {

        private const val ARG_IS_SHOW_IN_DIALOG = "ARG_IS_SHOW_IN_DIALOG"
        private const val EXTRA_NOBLE_LEVEL = "EXTRA_NOBLE_LEVEL"

        /**
         * @param isShowInDialog 是否在弹窗中显示
         * @param level 贵族等级, 用于设置初始显示项
         */
        fun create(isShowInDialog: Boolean, level: Int? = null): NobleCenterFragment {
            val fragment = NobleCenterFragment()
            val args = Bundle()
            args.putBoolean(ARG_IS_SHOW_IN_DIALOG, isShowInDialog)
            // A null level leaves the key out, so onCreate's getInt falls back to -1, which
            // initView reads as "select the user's current tier".
            if (level != null) {
                args.putInt(EXTRA_NOBLE_LEVEL, level)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentNobleCenterBinding

    private var isShowInDialog = false
    /**
     * -1 means no level was requested. Any other value is matched against each item's nobleLevel
     * in initView.
     */
    private var nobleLevel = -1
    /**
     * Stays null until a load succeeds, and is overwritten by every later load. showConfirmDialog,
     * onTabSelected and bindNoble all read from it.
     */
    private var vipCenter: VipCenterEntity? = null
    private val contentAdapter = NobleCenterContentAdapter()
    private val tipTracker = NobleTipTracker()
    private val disposables = CompositeDisposable()
    /**
     * Kept so that a reload after a purchase can detach the old mediator before a new one is
     * attached to the same TabLayout and ViewPager2.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            isShowInDialog = getBoolean(ARG_IS_SHOW_IN_DIALOG)
            nobleLevel = getInt(EXTRA_NOBLE_LEVEL, -1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentNobleCenterBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the disposables disposes any pending request, so none of the observers below
        // run against a view that has been destroyed.
        binding.tabLayout.removeOnTabSelectedListener(this)
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the load starts, so the tab selections that the mediator and
        // setCurrentItem cause in initView reach bindNoble.
        binding.tabLayout.addOnTabSelectedListener(this)
        // Inside a dialog the noble card is hidden and clBottomBarInDialog is shown instead of
        // btnOpen.
        binding.clNobleCard.isVisible = !isShowInDialog
        loadVipCenter()
        if (isShowInDialog) {
            binding.clBottomBarInDialog.isVisible = true
        } else {
            binding.btnOpen.isVisible = true
        }
    }

    private fun loadVipCenter() {
        AppgwRepository.getVipCenter()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(object : BaseResponseObserver<VipCenterEntity?>() {
                override fun onException(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(
                        EVBaseNetworkClient.getApplicationContext(),
                        "获取异常，请稍后重试。"
                    )
                }

                override fun onFail(response: BaseResponse<VipCenterEntity?>?) {
                    ToastUtil2.show(
                        EVBaseNetworkClient.getApplicationContext(),
                        response?.message
                    )
                }

                override fun onSuccess(vipCenter: VipCenterEntity?) {
                    this@NobleCenterFragment.vipCenter = vipCenter
                    initView(vipCenter)
                }
            })
    }

    private fun initView(vipCenter: VipCenterEntity?) {
        // A null body binds nothing, so the bottom bar and pager stay empty, and the confirm path
        // reports that no info was loaded.
        vipCenter ?: return
        binding.viewPager.apply {
            adapter = contentAdapter
            offscreenPageLimit = 3
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            ViewPagerHelper.configure(this)
        }
        // initView runs again after every successful purchase, so the previous mediator must be
        // detached before it is replaced.
        tabMediator?.detach()
        // The titles come from nobleList by position, and a missing name gives an empty title. The
        // pager uses the same list, so tab positions and list indexes match.
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, true) { tab, position ->
            tab.text = vipCenter.nobleList?.get(position)?.name ?: ""
        }.also { it.attach() }
        contentAdapter.setList(vipCenter.nobleList)
        binding.clBottomBar.isVisible = true
        binding.btnOpen.setOnClickListener { showConfirmDialog() }
        binding.btnOpenInDialog.setOnClickListener { showConfirmDialog() }
        // The first match wins and stops the loop, and with no match the pager stays on page 0.
        // Because && binds tighter than ||, an explicit level always wins, and the user's level is
        // used only when nobleLevel is -1. Example: nobleLevel -1, user level 3, list levels 1..7
        // gives index 2.
        vipCenter.nobleList?.forEachIndexed { index, entity ->
            if (nobleLevel == entity.nobleLevel || -1 == nobleLevel && vipCenter.nobleLevel == entity.nobleLevel) {
                binding.viewPager.setCurrentItem(index, false)
                return
            }
        }
    }

    private fun showConfirmDialog() {
        if (null == vipCenter) {
            ToastUtil2.show(EVBaseNetworkClient.getApplicationContext(), "未获取到贵族信息")
            return
        }
        // The local copy is needed because vipCenter is a mutable property and cannot be
        // smart-cast after the null check.
        val vipCenter = vipCenter ?: return
        val currentItem = binding.viewPager.currentItem
        val nobleList = vipCenter.nobleList?.getOrNull(currentItem)
        // Choosing the tier the user already holds turns the wording into a renewal. For example,
        // user level 2 on the level-2 page gives "续费".
        val isContinue = vipCenter.nobleLevel == nobleList?.nobleLevel
        val content = StringBuilder()
        content.append("您将花费").append(nobleList?.ecoin).append("金币")
            .append(if (isContinue) "续费" else "开通").append("\n")
            .append(nobleList?.name).append("特权一个月，确认")
            .append(if (isContinue) "续费" else "开通").append("吗？")
        OpenNobleDialog.Builder(childFragmentManager)
            .setTitle(content.toString())
            .setCallback { dialog ->
                dialog.dismiss()
                // The dialog is dismissed first. openNoble then does nothing if the page had no
                // item.
                openNoble(nobleList)
            }
            .build()
            .showDialog()
    }

    private fun openNoble(nobleList: VipCenterEntity.NobleList?) {
        nobleList ?: return
        // Sends the level, price and rebate of the item shown on the current page.
        AppgwRepository
            .buyNoble(nobleList.nobleLevel, nobleList.ecoin, nobleList.rebateECoin, false, "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(object : BaseResponseObserver<VipEntity?>() {
                override fun onSuccess(vip: VipEntity?) {
                    // The reload rebuilds tabs and cached data. The nobleLevel argument is
                    // unchanged, so with -1 the pager moves to the newly bought level, and
                    // otherwise it returns to the requested one.
                    loadVipCenter()
                    val user = AppLocalConfig.getCurrentUserInfo()
                    OpenNobleSuccessDialog.Builder(childFragmentManager)
                        .setText(user?.nickname)
                        .setLevel(vip?.nobleLevel ?: 0)
                        .build()
                        .showDialog()
                }

                override fun onException(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(
                        EVBaseNetworkClient.getApplicationContext(),
                        "网络异常，请稍后重试。"
                    )
                }

                override fun onFail(response: BaseResponse<VipEntity?>?) {
                    // Both branches toast the server message. Only the E_ECOIN_NOT_ENOUGH code
                    // also opens the recharge dialog.
                    if ("E_ECOIN_NOT_ENOUGH" == response?.code) {
                        ToastUtil2.show(
                            EVBaseNetworkClient.getApplicationContext(),
                            response?.message
                        )
                        MoneyNotEnoughDialog(childFragmentManager, "你的账户余额不足，请先充值").showDialog()
                    } else {
                        ToastUtil2.show(
                            EVBaseNetworkClient.getApplicationContext(),
                            response?.message
                        )
                    }
                }
            })
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is treated as position 0.
        val index = tab?.position ?: 0
        // getOrNull yields null when vipCenter is still null or the position is past the list.
        // bindNoble then leaves the views as they are.
        val nobleItem = vipCenter?.nobleList?.getOrNull(index)
        bindNoble(nobleItem)
    }

    private fun bindNoble(noble: VipCenterEntity.NobleList?) {
        noble ?: return
        binding.tvNobleName.text = noble.name
        binding.tvPrice.text = String.format("%s金币/月", noble.ecoin)
        binding.tvRebate.text = String.format("开通即返利%s金币", noble.rebateECoin)
        // Levels 1 to 7 each have their own card flag. Any other level, including 0 or negative
        // values, reuses the level-1 icon.
        val levelIconRes = when (noble.nobleLevel) {
            1 -> R.drawable.ic_noble_center_card_level_1
            2 -> R.drawable.ic_noble_center_card_level_2
            3 -> R.drawable.ic_noble_center_card_level_3
            4 -> R.drawable.ic_noble_center_card_level_4
            5 -> R.drawable.ic_noble_center_card_level_5
            6 -> R.drawable.ic_noble_center_card_level_6
            7 -> R.drawable.ic_noble_center_card_level_7
            else -> R.drawable.ic_noble_center_card_level_1
        }
        binding.icNobleFlag.setImageResource(levelIconRes)
        // The current-tier state drives both the btnOpen text and the dialog bar below.
        val isCurrentNoble = vipCenter?.nobleLevel == noble.nobleLevel
        // A missing or non-numeric end time is passed as 0L.
        val endDate = DateFormatter.format(vipCenter?.nobleEndTime?.toLongOrNull() ?: 0L, TimeFormat.YYYY_MM_DD) // noble_end_time: milliseconds
        // For the current tier the button reads "续费" at 15sp followed by "(date到期)" at 12sp.
        // Otherwise it reads "立即开通" at 15sp. Each sp size is converted to pixels with the
        // application context, and all pieces share one text color.
        AgreementTextBuilder()
            .apply {
                if (isCurrentNoble) {
                    var cText: ClickableText = ClickableText("续费")
                        .setColor(Color.parseColor("#48310B"))
                    append(
                        cText.setTextSize(
                            DensityUtil.sp2px(
                                EVBaseNetworkClient.getApplicationContext(),
                                15
                            )
                        )
                    )
                    cText = ClickableText("(" + endDate + "到期)")
                        .setColor(Color.parseColor("#48310B"))
                    append(
                        cText.setTextSize(
                            DensityUtil.sp2px(
                                EVBaseNetworkClient.getApplicationContext(),
                                12
                            )
                        )
                    )
                } else {
                    val cText = ClickableText("立即开通")
                        .setColor(Color.parseColor("#48310B"))
                        .setTextSize(
                            DensityUtil.sp2px(
                                EVBaseNetworkClient.getApplicationContext(),
                                15
                            )
                        )
                    append(cText)
                }
            }
            .applyTo(binding.btnOpen)
        // The dialog bar repeats the price and rebate. It shows the expiry line and "续费" only for
        // the current tier, and otherwise hides the line and shows "开通".
        binding.tvPriceInDialog.text = String.format("%s金币/月", noble.ecoin)
        binding.tvRebateInDialog.text = String.format("开通即返利%s金币", noble.rebateECoin)
        if (isCurrentNoble) {
            binding.tvTimeInDialog.isVisible = true
            binding.tvTimeInDialog.text = String.format("%s到期", endDate)
            binding.btnOpenInDialog.text = "续费"
        } else {
            binding.tvTimeInDialog.isVisible = false
            binding.btnOpenInDialog.text = "开通"
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * It is an inner class so that its pages can share the fragment's single tipTracker.
     */
    inner class NobleCenterContentAdapter :
        BaseQuickAdapter<VipCenterEntity.NobleList, BaseViewHolder>(
            R.layout.item_noble_center_page
        ) {

        /**
         * Each page hands its item's nodes to the content view. getViewOrNull makes a page without
         * that view id skip binding instead of throwing.
         */
        override fun convert(holder: BaseViewHolder, item: VipCenterEntity.NobleList) {
            val contentView: NobleCenterContentView? =
                holder.getViewOrNull(R.id.noble_center_content_view)
            contentView?.apply {
                setData(item.nodes)
                setINobleItemTipListener(object :
                    NobleCenterContentView.OnNobleItemTipListener {
                    // A tip shows while a node is pressed and is dismissed on release. Each tip
                    // carries the node's title, desc and pkey along with the level of the page's
                    // tier.
                    override fun onTouchDown(view: View, data: VipCenterEntity.NobleList.NodesBean) {
                        tipTracker.showTip(view, data.title, data.desc, item.nobleLevel, data.pkey)
                    }

                    override fun onTouchUp(view: View, data: VipCenterEntity.NobleList.NodesBean) {
                        tipTracker.dismissTip()
                    }
                })
            }
        }
    }
}
