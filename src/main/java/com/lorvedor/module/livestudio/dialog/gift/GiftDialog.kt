/*
 * Shows a full-screen bottom dialog for sending live-room gifts and graffiti gifts, and for giving
 * or using backpack items, all driven by a Builder that carries a shared SendGiftParams, a
 * starting count and two callbacks. The gift view reports picks through the two listener
 * interfaces, and each pick fills exactly one of three selection fields and clears the other two.
 * updateButtonStates then enables either the confirm button or the give/use buttons. Confirm sends
 * through SendGiftModel, or through GiftModel for graffiti, while give and use act on the picked
 * backpack item by its type. SendGiftModel errors come back as LiveData and open tip, noble or
 * recharge dialogs.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.databinding.DialogGiftBinding
import com.lorvedor.module.livestudio.dialog.ContentInputDialog
import com.lorvedor.module.livestudio.dialog.ContinuousDeliveryDialog
import com.lorvedor.module.livestudio.dialog.FansTipDialog
import com.lorvedor.module.livestudio.dialog.GiftGiveDialog
import com.lorvedor.module.livestudio.dialog.GuardianTipDialog
import com.lorvedor.module.livestudio.dialog.NicknameInputDialog
import com.lorvedor.module.livestudio.dialog.NobleTipDialog
import com.lorvedor.module.livestudio.dialog.NormalInputDialog
import com.lorvedor.module.livestudio.fragment.gift.GiftSelectedListener
import com.lorvedor.module.livestudio.model.GiftModel
import com.lorvedor.module.livestudio.view.OnGiftMenuSelectedListener
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.BaseBottomDialog
import com.brivatix.ui.view.ChooseItemEnum
import com.brivatix.ui.view.ContinuousClickFloatButton
import com.talteren.bridge.SendGiftParams
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.model.AssetsModel
import com.talteren.bridge.model.SendGiftModel
import com.talteren.bridge.pay.RechargePayDialog
import com.talteren.network.bean.UserLevelEntity
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.ColorTextBuilder
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.PackageGift
import com.renrovia.network.cache.AppConfigCache
import com.renrovia.network.repository.hibi.GiftRepository
import analytics.UMengTracker
import config.ConfigHolder
import entity.GiftItem
import api.UserLevelRepository
import session.UserSession

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
/**
 * The dialog keeps a reference to its Builder and reads its fields on each use, so writes into
 * builder.sendGiftParams (count, picked gift, selector position) land in the caller's params
 * object.
 */
class GiftDialog private constructor(private val builder: Builder) : BaseBottomDialog(builder.fragmentManager),
    OnGiftMenuSelectedListener,
    GiftSelectedListener {

    /**
     * Public no-argument constructor for framework recreation; an instance made this way has a
     * null fragmentManager and null params and callbacks, so every builder-driven step is skipped
     * or falls back to its default.
     */
    constructor() : this(Builder(null))

    private lateinit var mViewBinding: DialogGiftBinding
    /**
     * Each view model is scoped to this dialog and created lazily on first access, which happens
     * no earlier than onViewCreated.
     */
    private val mGiftModel by lazy {
        ViewModelProvider(this).get(GiftModel::class.java)
    }
    private val mAssetsModel by lazy {
        ViewModelProvider(this).get(AssetsModel::class.java)
    }
    private val mSendGiftModel by lazy {
        ViewModelProvider(this).get(SendGiftModel::class.java)
    }

    /**
     * Main-looper handler, used only to delay the type 18 package callback until after dismiss.
     */
    private val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * At most one of these three selection fields is non-null: every selection callback sets one
     * of them and clears the other two.
     */
    private var selectedGift: GiftItem? = null
    private var selectedGraffiti: GiftItem? = null
    private var selectedPackageGift: PackageGift? = null

    /**
     * Stretches the window over the whole screen with a transparent background, so the full-screen
     * root view can catch taps outside the panel and dismiss.
     */
    override fun applyWindowParams(window: Window) {
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogGiftBinding.inflate(inflater)
        return mViewBinding.root
    }

    /**
     * Order matters: initViews wires the gift view listeners before setupGifts can report a
     * selection, and the count selector is restored from the params only after the views exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        setupListeners()
        loadUserLevel()
        refreshAssetBalance()
        initAssetsView()
        observeViewModel()

        // Restores the count selector's last position, preset and custom number saved in the
        // shared params, so reopening with the same params shows the previous choice.
        builder.sendGiftParams?.let {
            mViewBinding.giftCountSelectorView.initCountSelector(it.giftCountSelectorViewPosition,
                it.customItemEnum,
                it.customInputNumber)
        }
        // Writes each choice back into the shared params; with no params the choice is kept only
        // in the view.
        mViewBinding.giftCountSelectorView.setChooseListener {
            builder.sendGiftParams?.giftCountSelectorViewPosition = it
        }
        mViewBinding.giftCountSelectorView.setOnMoreButtonClickListener {
            // A preset picked in the number dialog is stored as customItemEnum; a typed number is
            // stored as MORE_CUSTOM plus customInputNumber, which getSelectedCount later reads
            // back from the selector view.
            GiftChooseNumberDialog.Builder(builder.fragmentManager).setItemListener {
                builder.sendGiftParams?.customItemEnum = it
                mViewBinding.giftCountSelectorView.setSelectedItem(it)
            }.setNumberListener {
                builder.sendGiftParams?.customItemEnum = ChooseItemEnum.MORE_CUSTOM
                builder.sendGiftParams?.customInputNumber = it
                mViewBinding.giftCountSelectorView.setSelectedItem(ChooseItemEnum.MORE_CUSTOM, it)
            }.build().showDialog()
        }
    }

    private fun initViews() {
        // A tap on the root area outside the panels dismisses the dialog; the graffiti view's own
        // click listener dismisses as well.
        mViewBinding.clRoot.setOnClickListener { dismiss() }

        mViewBinding.graffitiView.apply {
            clickListener = View.OnClickListener { dismiss() }
            resetGraffiti()
        }
        mViewBinding.giftView.apply {
            setOnGiftMenuSelectedListener(this@GiftDialog)
            setOnGiftSelectedListener(this@GiftDialog)
            // Hands the shared params and the builder's starting count to the gift view, which
            // builds its tabs in this dialog's child fragment manager.
            setupGifts(childFragmentManager, builder.sendGiftParams, builder.count)
        }

        mViewBinding.ivNoble.setOnClickListener {
            dismiss()
            ConfigHolder.followGuardianService?.openNoble(requireActivity())
        }
    }

    private fun initAssetsView() {

        // Coin views show by default until queryHasRecharge answers, then exactly one of the two
        // groups stays visible.
        mViewBinding.groupCoinViews.visibility = View.VISIBLE
        mViewBinding.groupFirstChargeViews.visibility = View.GONE

        // 检查是否有首充
        var hasFirstChargeReward = false
        // The callback also sets hasFirstChargeReward, which the click listener below captures, so
        // a click made before the answer arrives behaves as if the flag were false.
        mAssetsModel.queryHasRecharge { hasFirstRecharge ->
            hasFirstChargeReward = hasFirstRecharge
            if (hasFirstRecharge) {
                mViewBinding.groupCoinViews.visibility = View.GONE
                mViewBinding.groupFirstChargeViews.visibility = View.VISIBLE
            } else {
                mViewBinding.groupCoinViews.visibility = View.VISIBLE
                mViewBinding.groupFirstChargeViews.visibility = View.GONE
            }
        }

        // 充值入口
        mViewBinding.clAssets.setOnClickListener {
            if (hasFirstChargeReward) {
                ConfigHolder.followGuardianService?.openFirstCharge(requireActivity())
            } else {
                // In the USER_CENTER scene the click opens the user center instead of the recharge
                // dialog.
                if (GiftRepository.SceneEnum.USER_CENTER == builder.sendGiftParams?.scene) {
                    ConfigHolder.followGuardianService?.openUserCenter(requireActivity(), null)
                    return@setOnClickListener
                }
                RechargePayDialog(childFragmentManager).showDialog()
            }
        }
    }

    private fun observeViewModel() {
        // Observed with this dialog as lifecycle owner, so errors are shown only while it is
        // started; unlisted errors are ignored.
        mSendGiftModel.errorLiveData.observe(this) {
            when (it) {
                SendGiftModel.SendGiftError.OPEN_NOBLE -> {
                    NobleTipDialog(requireContext()) {
                        ConfigHolder.followGuardianService?.openNoble(requireActivity())
                    }.show()
                }
                SendGiftModel.SendGiftError.OPEN_FANS_GROUP -> {
                    FansTipDialog(builder.fragmentManager,
                        builder.sendGiftParams?.remoteNickname ?: "") {
                        // The fans group and guard tips open the same page with the same
                        // arguments; the dialog must still be attached when the tip's action runs,
                        // since activity!! throws otherwise.
                        ConfigHolder.followGuardianService?.openFansGroup(builder.fragmentManager ?: parentFragmentManager,
                            activity!!,
                            builder.sendGiftParams?.isAnchor ?: false,
                            builder.sendGiftParams?.remoteAvatar,
                            builder.sendGiftParams?.remoteName,
                            builder.sendGiftParams?.remoteNickname,
                            builder.sendGiftParams?.vid)
                    }.showDialog()
                }
                SendGiftModel.SendGiftError.OPEN_GUARD -> {
                    // The guard tip shows the needed guardian level that sendGift copied into the
                    // params from the picked gift, or 0 with no params.
                    GuardianTipDialog(builder.fragmentManager, false, builder.sendGiftParams?.needGuardianLevel ?: 0, "tips") {
                        ConfigHolder.followGuardianService?.openFansGroup(builder.fragmentManager ?: parentFragmentManager,
                            activity!!,
                            builder.sendGiftParams?.isAnchor ?: false,
                            builder.sendGiftParams?.remoteAvatar,
                            builder.sendGiftParams?.remoteName,
                            builder.sendGiftParams?.remoteNickname,
                            builder.sendGiftParams?.vid)
                    }.showDialog()
                }
                SendGiftModel.SendGiftError.BALANCE_NOT_ENOUGH -> {
                    RechargePayDialog(childFragmentManager).showDialog()
                    ToastUtil2.showToast(requireContext(), "你的账户余额不足，请先充值")
                }
                SendGiftModel.SendGiftError.DIAMONDS_NOT_ENOUGH -> {
                    ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), "你的账户钻石不足")
                }
                else -> {}
            }
        }
    }

    private fun setupListeners() {
        // Gift takes priority over graffiti; with only a backpack item or nothing picked the click
        // does nothing, and updateButtonStates keeps the button disabled in those cases.
        mViewBinding.btnConfirm.setOnClickListener {
            when {
                selectedGift != null -> sendGift()
                selectedGraffiti != null -> sendGraffiti(selectedGraffiti!!)
            }
        }

        mViewBinding.countView.setOnClickListener {
            // Opens a number input prefilled with the current count and writes the entered value
            // back into the count view.
            NormalInputDialog(builder.fragmentManager,
                mViewBinding.countView.getCurrentCount()) { count ->
                mViewBinding.countView.setCount(count)
            }.showDialog()
        }

        mViewBinding.tvPackageRecord.setOnClickListener {
            showPackageRecord()
        }

        mViewBinding.btnGive.setOnClickListener {
            donatePackageGift()
        }

        mViewBinding.btnUse.setOnClickListener {
            usePackageGift()
        }
    }

    private fun loadUserLevel() {
        // Fetches on an IO thread and delivers on the main thread; failures and errors are
        // dropped, leaving the level views as the layout defines them.
        UserLevelRepository.get().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<UserLevelEntity, Any>() {
                override fun onFail(response: FailResponse<Any>?) {}

                override fun onError(e: Throwable) {}

                override fun onSuccess(entity: UserLevelEntity) {
                    updateUserLevelTip(entity)
                }
            })
    }

    private fun updateUserLevelTip(entity: UserLevelEntity) {
        // A missing or unparsable experience value is treated as 0 here (assuming toLongOrDefault
        // defaults to 0), so the user sees the starter tip rather than a level bar.
        val currentExp = NumberUtils.toLongOrDefault(entity.currentExp)
        if (0L >= currentExp) {
            mViewBinding.tvLevelTip.visibility = View.VISIBLE
            mViewBinding.groupLevelViews.visibility = View.GONE
            ColorTextBuilder().append("送主播一个小礼物，", Color.parseColor("#B4B5B7")).appendLink("开启等级特权 ＞",
                Color.parseColor("#FE3175")) {
                showWebDialog()
            }.applyTo(mViewBinding.tvLevelTip)
        } else {
            mViewBinding.tvLevelTip.visibility = View.GONE
            mViewBinding.groupLevelViews.visibility = View.VISIBLE

            mViewBinding.tvLevel.text = String.format("Lv.%s", entity.currentLevel)
            val percent = NumberUtils.parsePercent(entity.percent)
            // The animated setProgress(int, boolean) overload exists only from API 24 (N), so
            // older devices set progress without animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mViewBinding.progressBar.setProgress(percent, true)
            } else {
                mViewBinding.progressBar.setProgress(percent)
            }
            val format = String.format("还差%s经验，", entity.needExp)
            // Example: needExp "120" gives "还差120经验，" followed by a pink link; both link texts
            // open showWebDialog.
            ColorTextBuilder().append(format, Color.parseColor("#3DFFFFFF")).appendLink("查看特权 ＞",
                Color.parseColor("#FE3175")) {
                showWebDialog()
            }.applyTo(mViewBinding.tvLevelUpTip)
        }
    }

    private fun showWebDialog() {
        // Does nothing when no shop URL is cached; otherwise opens it at 60% of the height with
        // the session id passed as a parameter.
        AppConfigCache.instance.shopUrl?.let {
            WebViewBottomDialog.Builder(builder.fragmentManager).setUrl(it)
                .putParam("sessionid", UserSession.sessionId).setHeightPercent(0.6f).build()
                .showDialog()
        }
    }

    /**
     * The checks run in the same order as the confirm click handler; with nothing picked, all
     * three buttons are disabled.
     */
    private fun updateButtonStates() {
        when {
            selectedGift != null -> {
                mViewBinding.btnConfirm.isEnabled = true
                mViewBinding.btnGive.isEnabled = false
                mViewBinding.btnUse.isEnabled = false
            }
            selectedGraffiti != null -> {
                mViewBinding.btnConfirm.isEnabled = true
                mViewBinding.btnGive.isEnabled = false
                mViewBinding.btnUse.isEnabled = false
            }
            selectedPackageGift != null -> {
                mViewBinding.btnConfirm.isEnabled = false
                mViewBinding.btnGive.isEnabled = true
                mViewBinding.btnUse.isEnabled = true
            }
            else -> {
                mViewBinding.btnGive.isEnabled = false
                mViewBinding.btnUse.isEnabled = false
                mViewBinding.btnConfirm.isEnabled = false
            }
        }
    }
    private fun sendGift() {
        val sendGiftParams = builder.sendGiftParams
        // Without a picked gift nothing is sent; with no params the values below are not stored,
        // but the send calls still receive the null params.
        val gift = selectedGift ?: return
        // 送礼数量
        val count = getSelectedCount()
        // 允许全送
        val allIn = -1 == count
        // The count is stored before the all-in check, so for all-in the -1 sentinel is replaced
        // below.
        sendGiftParams?.count = count
        sendGiftParams?.apply {
            giftId = gift.giftId
            costType = gift.costType
            cost = gift.cost.toInt()
            type = gift.type
            needNobleLevel = gift.nobleLevel
            needGuardianLevel = gift.guardianLevel
        }
        // All-in sends as many as the balance allows: costType 1 divides coins, any other costType
        // divides diamonds. Example: 1000 coins and cost 30 give a count of 33; a free gift (cost
        // 0 or less) sends 1, which avoids dividing by zero.
        if (allIn) {
            if (gift.cost > 0) {
                sendGiftParams?.count = if (1 == gift.costType) {
                    (AssetsModel.getCoin() / gift.cost).toInt()
                } else {
                    (AssetsModel.getDiamonds() / gift.cost).toInt()
                }
            } else {
                sendGiftParams?.count = 1
            }
        }

        // Continuous sending is offered only in the live studio scene and never for all-in; every
        // other case sends once.
        val isContinuousSend = !allIn && GiftRepository.SceneEnum.LIVE_STUDIO == builder.sendGiftParams?.scene
        if (isContinuousSend) {
            // Each click then sends through continuousSendGift, and the button reports a stop flag
            // through the first callback.
            ContinuousClickFloatButton
                .show(mViewBinding.btnConfirm,
                    1,
                    { stop ->
                        mViewBinding.btnConfirm.visibility = if (stop) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                        if (!stop) { //结束连送
                            mSendGiftModel.endContinuousSend(sendGiftParams)
                        }
                        // The tracked event follows the selector's current item when the flag
                        // fires, not the count sent; plain preset numbers without a tracking case
                        // are not tracked.
                        when (mViewBinding.giftCountSelectorView.getCurrentSelectItemEnum()) {
                            ChooseItemEnum.MORE_66, ChooseItemEnum.NUM_66 -> UMengTracker.instance
                                .track(UMengEvent.gift_66)
                            ChooseItemEnum.MORE_188, ChooseItemEnum.NUM_188 -> UMengTracker.instance
                                .track(UMengEvent.gift_188)
                            ChooseItemEnum.MORE_520, ChooseItemEnum.NUM_520 -> UMengTracker.instance
                                .track(UMengEvent.gift_520)
                            ChooseItemEnum.MORE_1314 -> UMengTracker.instance
                                .track(UMengEvent.gift_1314)
                            ChooseItemEnum.MORE_3344 -> UMengTracker.instance
                                .track(UMengEvent.gift_3344)
                            ChooseItemEnum.MORE_9999 -> UMengTracker.instance
                                .track(UMengEvent.gift_9999)
                            ChooseItemEnum.MORE_ALL_IN -> UMengTracker.instance
                                .track(UMengEvent.gift_all_in)
                            else -> {}
                        }
                    },
                    { _ ->
                        if (1 == sendGiftParams?.count) {
                            mSendGiftModel.continuousSendGift(sendGiftParams)
                        } else {
                            mSendGiftModel.continuousSendGift(sendGiftParams,
                                GiftRepository.BuyTypeEnum.SINGLE)
                        }
                    })
        } else {
            // Only after a successful send does the callback get the gift and the final count,
            // which is the balance-derived number for all-in, or the selector count when params
            // are null.
            mSendGiftModel.singleSendGift(sendGiftParams) {
                builder.onSendCallback?.invoke(gift, sendGiftParams?.count ?: count)
                when (mViewBinding.giftCountSelectorView.getCurrentSelectItemEnum()) {
                    ChooseItemEnum.MORE_66, ChooseItemEnum.NUM_66 -> UMengTracker.instance
                        .track(UMengEvent.gift_66)
                    ChooseItemEnum.MORE_188, ChooseItemEnum.NUM_188 -> UMengTracker.instance
                        .track(UMengEvent.gift_188)
                    ChooseItemEnum.MORE_520, ChooseItemEnum.NUM_520 -> UMengTracker.instance
                        .track(UMengEvent.gift_520)
                    ChooseItemEnum.MORE_1314 -> UMengTracker.instance
                        .track(UMengEvent.gift_1314)
                    ChooseItemEnum.MORE_3344 -> UMengTracker.instance
                        .track(UMengEvent.gift_3344)
                    ChooseItemEnum.MORE_9999 -> UMengTracker.instance
                        .track(UMengEvent.gift_9999)
                    ChooseItemEnum.MORE_ALL_IN -> UMengTracker.instance
                        .track(UMengEvent.gift_all_in)
                    else -> {}
                }
            }
        }
    }

    private fun sendGraffiti(giftsBean: GiftItem) {
        // The number of drawn points must reach the view's minimum before anything is sent; the
        // hint shows that minimum.
        val minDrawCount = mViewBinding.graffitiView.list.size
        val minDraw = mViewBinding.graffitiView.min
        if (minDrawCount < minDraw) {
            ToastUtil2.showToast(context?.applicationContext,
                getString(R.string.draw_at_least_10_to_send, mViewBinding.graffitiView.min))
            return
        }

        // 检查余额是否足够
        if (giftsBean.costType == 1 && mViewBinding.graffitiView.totalCost > AssetsModel.getCoin()) {
            RechargePayDialog(childFragmentManager).showDialog()
            ToastUtil2.showToast(requireContext(), "你的账户余额不足，请先充值")
            return
        }

        val mActivity = requireContext()
        // The status bar height is sent with the pad size and points; the result is 0 when the
        // platform lacks the dimension.
        val statusBarHeight = getStatusBarHeight(mActivity)
        val drawWidth = mViewBinding.graffitiView.getDrawWidth()
        val drawHeight = mViewBinding.graffitiView.getDrawHeight()
        mGiftModel.sendGraffitiGifts(builder.sendGiftParams,
            drawWidth,
            drawHeight,
            statusBarHeight,
            mViewBinding.graffitiView.list) {
            // On success the pad is cleared before dismiss, so a reused view starts empty.
            mViewBinding.graffitiView.resetGraffiti()
            dismiss()
            ToastUtil.show(context?.applicationContext, "发送涂鸦礼物：${giftsBean.name} 成功")
        }
    }

    private fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // getIdentifier returns 0 when the platform has no such dimen, which leaves the result at
        // 0.
        val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelOffset(resourceId)
        }
        return result
    }

    private fun donatePackageGift() {
        // Unlike usePackageGift, a missing selection gives the user a hint instead of returning
        // silently.
        if (selectedPackageGift == null) {
            ToastUtil2.showToast(context?.applicationContext, "请选择背包物品")
            return
        }
        val currentCount = mViewBinding.countView.getCurrentCount()
        // Gives the count view's current count of the item to another user; on success it toasts
        // and reloads the backpack so stock numbers update.
        GiftGiveDialog(requireContext(),
            builder.sendGiftParams,
            currentCount,
            selectedPackageGift?.tool_name ?: "",
            selectedPackageGift?.tool_id.toString()) {
            Toast.makeText(context, context?.getString(R.string.txt_donate_success), Toast.LENGTH_SHORT)
                .show()
            mViewBinding.giftView.refreshPackages()
        }.show()
    }

    private fun usePackageGift() {
        // Each branch below picks by the item's type code, and most end by reloading the backpack
        // so stock reflects the use.
        if (null == selectedPackageGift) return
        val count = mViewBinding.countView.getCurrentCount()
        selectedPackageGift?.let {
            when (it.type) {
                9 -> { //连送
                    // The accepted number must not exceed the package's stock, or must be below 1
                    // when the stock is null. A stock of 5 accepts 1 to 5.
                    ContinuousDeliveryDialog(requireContext()) { sendNumber ->
                        if (sendNumber <= (selectedPackageGift?.number
                                ?: 0)) {
                            // The number typed in the delivery dialog is sent, not the count
                            // view's value.
                            mGiftModel.sendToolGift(builder.sendGiftParams,
                                it.type,
                                it.tool_id.toString(),
                                sendNumber.toString(),
                                it.fid) {
                                mViewBinding.giftView.refreshPackages()
                            }
                        } else {
                            ToastUtil2.showToastRes(context,
                                R.string.gift_send_number_out_of_bounds_hint)
                        }
                    }.show()
                }
                3 -> { //坐骑
                    // The count view must read exactly 1, and the request always sends "1".
                    if (count != 1) {
                        ToastUtil2.showToast(context, "坐骑一次只能使用一个")
                        return
                    }
                    mGiftModel.sendToolGift(builder.sendGiftParams,
                        it.type,
                        it.tool_id.toString(),
                        "1",
                        it.fid) {
                        mViewBinding.giftView.refreshPackages()
                    }
                }
                7 -> { //兑换
                    // The count view only has to reach use_number, and exactly use_number is sent.
                    // Example: use_number 10 with count 15 sends 10; count 8 shows the hint and
                    // sends nothing.
                    if (count < it.use_number) {
                        ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(),
                            String.format("%s个碎片才可以兑换哦～", it.use_number))
                        return
                    }
                    mGiftModel.sendToolGift(builder.sendGiftParams,
                        it.type,
                        it.tool_id.toString(),
                        it.use_number.toString(),
                        it.fid) {
                        mViewBinding.giftView.refreshPackages()
                    }
                }
                13 -> { //昵称
                    // The input dialog closes only after a successful submit, so a failed request
                    // leaves it open for another try.
                    NicknameInputDialog(requireContext()) { nickName, dialog ->
                        mGiftModel.sendNicknameTool(it.tool_id.toString(), nickName) {
                            // 昵称发送成功,背包刷新
                            ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(),
                                "提交成功，等待审核。")
                            mViewBinding.giftView.refreshPackages()
                            dialog.dismiss()
                        }
                    }.show()
                }
                17 -> { //文案
                    // The typed text goes to the model, and the backpack reloads on success.
                    ContentInputDialog(requireContext()) { message ->
                        mGiftModel.sendContentTool(it.tool_id.toString(), message) {
                            // 文案发送成功,背包刷新
                            mViewBinding.giftView.refreshPackages()
                        }
                    }.show()
                }
                18 -> {
                    // Dismisses first, then hands this dialog and the item to the owner 100 ms
                    // later on the main thread.
                    dismiss()
                    mHandler.postDelayed({
                        builder.onPackageCallback?.invoke(this, it)
                    }, 100)
                }
                else -> {
                    // Any other type sends the count view's current count.
                    mGiftModel.sendToolGift(builder.sendGiftParams,
                        it.type,
                        it.tool_id.toString(),
                        count.toString(),
                        it.fid) {
                        mViewBinding.giftView.refreshPackages()
                    }
                }
            }
        }
    }

    private fun showPackageRecord() {
        PackageRecordDialog.Builder(builder.fragmentManager).build().showDialog()
    }

    /**
     * The count is capped at the item's stock and starts at its use_number, and a started drawing
     * is cleared.
     */
    override fun onPackageGiftSelected(packageGift: PackageGift) {
        selectedGift = null
        selectedGraffiti = null
        selectedPackageGift = packageGift
        mViewBinding.countView.setMaxCount(packageGift.number)
        mViewBinding.countView.setCount(packageGift.use_number)
        mViewBinding.graffitiView.resetGraffiti()
        updateButtonStates()
    }

    /**
     * Picking a normal gift clears any drawing on the graffiti pad.
     */
    override fun onGiftSelected(giftsBean: GiftItem) {
        selectedGift = giftsBean
        selectedGraffiti = null
        selectedPackageGift = null
        mViewBinding.graffitiView.resetGraffiti()
        updateButtonStates()
    }

    override fun onGraffitiGiftSelected(giftsBean: GiftItem) {
        AppLogger.log("onGraffitiSelected","onGraffitiSelected($giftsBean)")
        selectedGift = null
        selectedGraffiti = giftsBean
        selectedPackageGift = null
        // Shows the pad with the gift's picture, id and cost (an empty URL when the icon is null),
        // and sets the price shown for the drawing.
        mViewBinding.graffitiView.apply {
            visibility = View.VISIBLE
            selectPicture(giftsBean.iconUrl ?: "", giftsBean.giftId, giftsBean.cost.toInt())
            setPrice(giftsBean.cost.toInt(), giftsBean.costType)
        }
        updateButtonStates()
    }

    override fun onSelectionCleared() {
        selectedGift = null
        selectedGraffiti = null
        selectedPackageGift = null
        // The count view's maximum falls back to 1 while nothing is picked.
        mViewBinding.countView.setMaxCount(1)
        mViewBinding.graffitiView.resetGraffiti()
        updateButtonStates()
    }

    /**
     * Maps the selector's item to a count: NUM and MORE presets share values, MORE_ALL_IN gives
     * the -1 all-in sentinel, MORE_CUSTOM reads the typed number, and any other item gives 1.
     */
    private fun getSelectedCount(): Int {
        return when (mViewBinding.giftCountSelectorView.getCurrentSelectItemEnum()) {
            ChooseItemEnum.NUM_66, ChooseItemEnum.MORE_66 -> 66
            ChooseItemEnum.NUM_188, ChooseItemEnum.MORE_188 -> 188
            ChooseItemEnum.NUM_520, ChooseItemEnum.MORE_520 -> 520
            ChooseItemEnum.MORE_1314 -> 1314
            ChooseItemEnum.MORE_3344 -> 3344
            ChooseItemEnum.MORE_9999 -> 9999
            ChooseItemEnum.MORE_ALL_IN -> -1
            ChooseItemEnum.MORE_CUSTOM -> mViewBinding.giftCountSelectorView.customInputNumber
            else -> 1
        }
    }

    override fun updateGiftListVisibility(
        tabIndex: Int,
        isGraffiti: Boolean,
        isPackage: Boolean
    ) {
        // The pad stays hidden on the graffiti tab until a graffiti gift is picked, so switching
        // back after a pick shows it again.
        mViewBinding.graffitiView.visibility = if (isGraffiti && selectedGraffiti != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mViewBinding.groupGift.visibility = if (isPackage) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mViewBinding.groupPackage.visibility = if (isPackage) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // 仅在普通礼物tab显示
        mViewBinding.giftCountSelectorView.visibility = if (isGraffiti || isPackage) View.GONE else View.VISIBLE
        updateButtonStates()
    }

    private fun refreshAssetBalance() {
        // Shows the cached coin balance at once, then refreshes it from the cache each time new
        // assets arrive, which fetchAssets triggers.
        mViewBinding.tvCoin.text = AssetsModel.getCoin().toString()
        mAssetsModel.assetEntityResult.observe(this) {
            mViewBinding.tvCoin.text = AssetsModel.getCoin().toString()
        }
        mAssetsModel.fetchAssets()
    }

    /**
     * Keeps the dim behind the dialog light.
     */
    override fun getDimAmount(): Float? {
        return 0.1f
    }

    /**
     * Holds what the dialog reads while it is shown; the fields can change only through the
     * setters, and each setter returns the builder for chaining.
     */
    class Builder(val fragmentManager: FragmentManager?) {
        var sendGiftParams: SendGiftParams? = null
            private set
        var count: Int? = null
            private set
        var onSendCallback: ((GiftItem, Int) -> Unit)? = null
            private set
        var onPackageCallback: ((GiftDialog, PackageGift) -> Unit)? =
            null
            private set

        fun setSendGiftParams(sendGiftParams: SendGiftParams): Builder {
            this.sendGiftParams = sendGiftParams
            return this
        }

        fun setCount(count: Int?): Builder {
            // Only a positive count is stored; null, 0 or a negative value keeps the previous
            // count, which starts as null.
            if ((count ?: 0) > 0) {
                this.count = count
            }
            return this
        }

        fun setOnSendCallback(onSendCallback: ((GiftItem, Int) -> Unit)?): Builder {
            this.onSendCallback = onSendCallback
            return this
        }

        fun setOnPackageCallback(onPackageCallback: ((GiftDialog, PackageGift) -> Unit)?): Builder {
            this.onPackageCallback = onPackageCallback
            return this
        }

        /**
         * The dialog keeps this builder instance rather than a copy of its fields.
         */
        fun build() = GiftDialog(this)
    }

    companion object {
        private val TAG = GiftDialog::class.java.simpleName
    }
}
