/*
 * Shows a ranked contributor list and lets the viewer outrank a listed user through two network
 * requests. onViewCreated decides whether the mode button shows. The button toggles
 * instantKillChecked, and notifyListChanged rebinds every row so convert can swap a row's count
 * for a tappable kill label. Tapping that label runs fetchInstantKillInfo, whose confirm dialog
 * either opens a top-up prompt or calls requestInstantKill, which on result 1 refreshes assets and
 * turns the mode off. updateRankInfo stores the viewer's own rank and score, which the button
 * handler and convert both read.
 */
package com.talteren.bridge.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.CustomCenterDialog
import com.brivatix.ui.view.AvatarView
import com.brivatix.ui.view.EmptyView
import com.brivatix.ui.view.UserLabelsView
import com.prirara.renrovia.R
import com.talteren.bridge.databinding.FragmentContributionListBinding
import com.talteren.bridge.dialog.InstantKillConfirmDialog
import com.talteren.bridge.model.AssetsModel
import com.talteren.bridge.pay.RechargePayDialog
import com.renrovia.common.util.AgreementTextBuilder
import com.renrovia.common.util.ClickableText
import com.renrovia.common.util.ToastUtil2
import com.renrovia.common.util.NumberUtils
import com.renrovia.network.bean.ContributorBean
import com.renrovia.network.bean.SpikeContributionInfo
import com.renrovia.network.bean.SpikeResponse
import com.renrovia.network.cache.AppResources
import com.renrovia.network.repository.enums.RankContributorType
import session.UserSession
import repository.SpikeRepository
import config.ConfigHolder

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
/**
 * Fragment for the contributor ranking list. It implements OnItemClickListener and OnItemChildClickListener, and the adapter's row
 * callbacks arrive in onItemChildClick and onItemClick below. It also drives the instant-kill mode, which swaps a row's
 * contribution count for a kill label.
 */
open class ContributionListBaseFragment : Fragment(), OnItemClickListener, OnItemChildClickListener {

    /**
     * lateinit and never assigned in this class, so it must be set before onViewCreated reads it.
     */
    protected lateinit var mViewBinding: FragmentContributionListBinding
    protected var rankType: RankContributorType = RankContributorType.DAY
    /**
     * Last bean passed to updateRankInfo; while it is null the button never shows the first-place
     * dialog.
     */
    private var contributor: ContributorBean? = null
    protected var anchorId: String? = null
    protected var roomId: String? = null

    /**
     * Must stay declared above the init block: initializers run in order and init reads this
     * adapter.
     */
    protected val adapter = ContributionListAdapter()
    /**
     * Scoped to this fragment and first created only after a successful kill.
     */
    private val assetsModel by lazy {
        ViewModelProvider(this).get(AssetsModel::class.java)
    }
    /**
     * True only when a room id is set and the anchor is not the signed-in user.
     */
    private var isOtherAnchor = false
    /**
     * Viewer's own score, or 0 when unranked; convert shows the kill label only on rows whose
     * value exceeds it, so 0 lets any positive row qualify.
     */
    private var rankScore: Long = 0
    /**
     * Read by convert on every bind, so changing it has no visible effect until rows are rebound.
     */
    protected var instantKillChecked = false

    init {
        adapter.setOnItemChildClickListener(this)
        adapter.setOnItemClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: roomId "r1" with anchorId equal to the session user id gives false, so the
        // button is hidden.
        isOtherAnchor = !roomId.isNullOrEmpty() && anchorId != UserSession.getUserId()
        mViewBinding.btnInstantKillMode.visibility = if (isOtherAnchor) View.VISIBLE else View.GONE
        // Takes the starting state from the button itself rather than assuming unchecked.
        instantKillChecked = mViewBinding.btnInstantKillMode.isChecked
        mViewBinding.btnInstantKillMode.setOnClickListener(::onInstantKillButtonClick)
    }

    private fun onInstantKillButtonClick(view: View?) {
        // A viewer ranked first only gets an explanatory dialog, and the mode is left unchanged.
        if (contributor != null && contributor!!.rank == 1) {
            showFirstRankDialog()
        } else {
            // Reads the current checked state, inverts it on both the button and the field, then
            // relabels and rebinds all rows so kill labels appear or disappear.
            val checked = mViewBinding.btnInstantKillMode.isChecked
            mViewBinding.btnInstantKillMode.isChecked = !checked
            instantKillChecked = !checked
            mViewBinding.btnInstantKillMode.text =
                if (instantKillChecked) "再想想" else "我要秒榜"
            notifyListChanged()
        }
    }

    private fun showFirstRankDialog() {
        CustomCenterDialog.Builder(childFragmentManager)
            .setIconRes(R.drawable.ic_rank_first)
            .setTitle("您已经是第一名")
            .setMessage("无需秒榜，继续保持哦～")
            .setSecondButton("确定") {
                it.dismiss()
            }
            .build()
            .show()
    }


    /**
     * The only child view registered is tv_instant_kill, so this always means the kill label was
     * tapped; a position with no item yields null and nothing happens.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item: ContributorBean.ContributorListBean? = this.adapter.getItemOrNull(position)
        if (item != null) {
            fetchInstantKillInfo(item.user)
        }
    }

    private fun fetchInstantKillInfo(user: ContributorBean.ContributorUser?) {
        // A row without a user sends a null name. Work runs on the io scheduler and results arrive
        // on the main thread, where the dialogs are shown.
        SpikeRepository.querySpikeInfo(user?.name, rankType, anchorId, roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<SpikeContributionInfo, Any>() {
                // Transport errors show a fixed toast, using the network client instance as the
                // context.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(EVBaseNetworkClient.getInstance(), "获取秒榜信息异常，请稍后重试。")
                }

                override fun onSuccess(t: SpikeContributionInfo) {
                    InstantKillConfirmDialog.InstantKillConfirmBuilder(childFragmentManager).apply {
                        setTargetName(t.anchorNickname)
                        setRankType(rankType)
                        setCurrentCoins(t.currentEcoin)
                        setCostCoins(t.needEcoin)
                        setListener {
                            // Both amounts are parsed with NumberUtils.toLongOrDefault. Example:
                            // needEcoin "500" and currentEcoin "320" give a shortfall of 180 for
                            // the top-up dialog; the reverse lets the request proceed.
                            val needCoins: Long = NumberUtils.toLongOrDefault(t.needEcoin)
                            val costCoins: Long = NumberUtils.toLongOrDefault(t.currentEcoin)
                            if (needCoins > costCoins) {
                                showCoinNotEnoughDialog(needCoins - costCoins)
                            } else {
                                requestInstantKill(user, t)
                            }
                        }
                    }.build().show()
                }

                // Server-side failures toast the response message, which may be null.
                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstance(), response?.message)
                }
            })
    }

    /**
     * Builds one message with the shortfall highlighted in its own color between two fixed pieces
     * of text.
     */
    private fun showCoinNotEnoughDialog(diffCoin: Long) {
        val message = AgreementTextBuilder()
            .append(ClickableText("秒当前的榜，还需充值").color(Color.parseColor("#333333")))
            .append(ClickableText(diffCoin.toString()).color(Color.parseColor("#FF5382")))
            .append(ClickableText("金币").color(Color.parseColor("#333333")))
            .build()

        CustomCenterDialog.Builder(childFragmentManager)
            .setIconRes(R.drawable.ic_coin_not_enough)
            .setTitle("金币不足")
            .setMessage(message)
            .setFirstButton("残忍离开") {
                it.dismiss()
            }
            .setSecondButton("去充值") {
                it.dismiss()
                // The prompt is dismissed before the recharge dialog opens on the same child
                // fragment manager.
                RechargePayDialog(childFragmentManager).show()
            }
            .build()
            .show()
    }

    private fun requestInstantKill(user: ContributorBean.ContributorUser?, t: SpikeContributionInfo) {
        // Sends the amount taken from the info response, with a fixed "0" as the second argument.
        SpikeRepository
            .submitSpike(t.needEcoin, "0", roomId, user?.name, rankType, anchorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<SpikeResponse, Any>() {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(EVBaseNetworkClient.getInstance(), "秒榜异常，请稍后重试。")
                }

                override fun onSuccess(t: SpikeResponse) {
                    // Any other result value does nothing: the mode stays on and no message
                    // appears.
                    if (t.result == 1) {
                        CustomCenterDialog.Builder(childFragmentManager)
                            .setIconRes(R.drawable.ic_instant_kill_success)
                            .setTitle("恭喜你秒榜成功")
                            .setMessage("主播有你更精彩～")
                            .setCountDownButton("确定", 3L) {
                                it.dismiss()
                            }
                            .setDismissListener {
                                // The pull-refresh is finished only once the success dialog
                                // closes, either by its countdown button or any other dismissal.
                                mViewBinding.refreshView.finishRefresh()
                            }
                            .build()
                            .show()
                        // Re-fetches the viewer's assets after coins were spent.
                        assetsModel.fetchAssets()
                        // Turns the mode off directly instead of toggling, so every row goes back
                        // to showing its count.
                        mViewBinding.btnInstantKillMode.isChecked = false
                        instantKillChecked = false
                        mViewBinding.btnInstantKillMode.text =
                            if (instantKillChecked) "再想想" else "我要秒榜"
                        notifyListChanged()
                    }
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstance(), response?.message)
                }
            })
    }

    private fun notifyListChanged() {
        // Skips the range update when the list is empty; the adapter's empty view covers that
        // case.
        if (adapter.data.isNotEmpty()) {
            adapter.notifyItemRangeChanged(0, adapter.data.size)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item: ContributorBean.ContributorListBean? = this.adapter.getItemOrNull(position)
        if (item == null) {
            return
        }
        // Stealth users open no card; a row with no user opens one with an empty name.
        if (item.user == null || !item.user!!.stealth) {
            ConfigHolder.followGuardianService?.openUserCard(activity, item.user?.name ?: "")
        }
    }

    /**
     * 更新当前用户的排名和贡献信息
     */
    protected fun updateRankInfo(contributorBean: ContributorBean) {
        contributor = contributorBean
        // Rank and score must both be positive: rank 3 with score 0 counts as unranked and resets
        // rankScore to 0.
        if (contributorBean.rank > 0 && 0 < contributorBean.rankScore) {
            //已上榜
            AgreementTextBuilder().append(
                ClickableText("你的当前排名 ").color(Color.parseColor("#333333"))
            ).append(ClickableText(contributorBean.rank.toString()).color(Color.parseColor("#FF3D81")))
                .into(mViewBinding.tvRankIndexTitle)
            mViewBinding.tvRankIndexDesc.text = String.format("贡献：%s", contributorBean.rankScore)
            // Rows are not rebound here, so kill labels only reflect the new score on their next
            // bind.
            rankScore = contributorBean.rankScore
        } else {
            //未上榜
            mViewBinding.tvRankIndexTitle.text = "你还未上榜哦"
            mViewBinding.tvRankIndexDesc.text = "赶紧给主播刷礼物吧"
            rankScore = 0L
        }
    }

    inner class ContributionListAdapter :
        BaseQuickAdapter<ContributorBean.ContributorListBean, BaseViewHolder>(
            R.layout.item_contribution_list, null
        ) {

        init {
            setEmptyView(
                EmptyView(
                    EVBaseNetworkClient.getInstance(),
                    R.drawable.ic_empty_rank,
                    "空空如也，啥也木有"
                )
            )
            addChildClickViewIds(R.id.tv_instant_kill)
        }

        override fun convert(holder: BaseViewHolder, item: ContributorBean.ContributorListBean) {
            // Rank is taken from the row's position, not from the item, so the displayed order
            // follows list order starting at 1.
            val holderPosition = holder.layoutPosition + 1
            val stealth = item.user?.stealth ?: false
            val avatarFrame: String? =
                AppResources.getUiItem(item.user?.userPendant).getFrameUrl()
            // The first three rows with a positive value show a medal image instead of the number;
            // position 2 with value 0 shows "-" as text instead.
            val hideIndex = holderPosition in 1..3 && item.value > 0
            val indexDrawable = when (holderPosition) {
                1 -> {
                    R.drawable.ic_contribution_list_1
                }
                2 -> {
                    R.drawable.ic_contribution_list_2
                }
                3 -> {
                    R.drawable.ic_contribution_list_3
                }
                else -> 0
            }
            // A zero or negative value shows "-" instead of a position.
            val indexText = if (item.value > 0) "$holderPosition" else "-"
            val avatarFrameRes = when (holderPosition) {
                1 -> {
                    R.drawable.icon_rice_roll_contributor_1th_avatar_frame_1
                }
                2 -> {
                    R.drawable.icon_rice_roll_contributor_2th_avatar_frame_1
                }
                3 -> {
                    R.drawable.icon_rice_roll_contributor_3th_avatar_frame_1
                }
                else -> 0
            }

            holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.apply {
                visibility = if (hideIndex) View.VISIBLE else View.GONE
                setImageResource(indexDrawable)
            }

            holder.getViewOrNull<AppCompatTextView>(R.id.tv_index)?.apply {
                visibility = if (hideIndex) View.GONE else View.VISIBLE
                text = indexText
            }

            holder.getViewOrNull<AppCompatImageView>(R.id.iv_avatar_frame)?.apply {
                // The fixed top-three frame shows only when the user has no pendant frame URL, so
                // it never stacks on a custom frame.
                visibility = if (hideIndex && avatarFrame.isNullOrEmpty()) View.VISIBLE else View.GONE
                setImageResource(avatarFrameRes)
            }

            holder.getViewOrNull<AvatarView>(R.id.avatar_view)?.apply {
                // Stealth replaces the avatar and name and hides the labels, and its custom frame
                // is cleared.
                if (stealth) {
                    setAvatar(R.drawable.ic_stealth_avatar)
                    setCustomFrame(null)
                } else {
                    setAvatar(item.user?.logoUrl)
                    setCustomFrame(avatarFrame)
                }
            }

            holder.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.apply {
                text = if (stealth) {
                    "神秘人"
                } else {
                    item.user?.nickname
                }
            }

            holder.getViewOrNull<UserLabelsView>(R.id.user_labels_view)?.apply {
                if (stealth) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    bindAgeInfo(item.user?.gender)
                    setUserLevel("${item.user?.level}")
                    setAnchorLevel("${item.user?.anchorLevel}")
                    setVipLevel("${item.user?.vipLevel}")
                    setNobleLevel("${item.user?.nobleLevel}")
                }
            }

            // Example: with the mode on and the viewer's score at 100, another user's row worth
            // 250 gets the kill label; the viewer's own row never does.
            val showInstantKill =
                instantKillChecked && item.user?.name != UserSession.getUserId() && rankScore < item.value
            // The count and the kill label are never visible together; one always hides when the
            // other shows.
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_contribution_count)?.apply {
                if (showInstantKill) {
                    visibility = View.GONE
                } else {
                    text = item.value.toString()
                    visibility = View.VISIBLE
                }
            }

            holder.getViewOrNull<AppCompatTextView>(R.id.tv_instant_kill)?.apply {
                visibility = if (showInstantKill) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

}
