/*
 * Drives the live-room PK panel, which shows the two anchors, their scores, the guessing bars and
 * the contribution lists. `init` wires every click on `LiveStudioPKView` to dialogs, navigation or
 * follow checks. `refreshPKStatus` loads the full PK state from `PKRepository` and copies it into
 * the view and into the shared `LiveStudioParams`/`SendGiftParams`. Pushed messages reach
 * `dispatchMessage`, whose inner `PkEventListener` applies each event to the same view and params.
 * Server-time calibration in `correctionTime` retries every second until it succeeds. On
 * `ON_DESTROY` the manager disposes both subscriptions, clears pending retries and drops the
 * listener, so later messages are ignored.
 */
package com.lorvedor.module.livestudio.manager

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.evlivemodule.net.model.PKModel
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.dialog.GuessScoreDialog
import com.lorvedor.module.livestudio.dialog.UserInfoDialog
import com.lorvedor.module.livestudio.dialog.pk.PKContributionUserListDialog
import com.lorvedor.module.livestudio.parser.PkEventCallback
import com.lorvedor.module.livestudio.view.InputPanelView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.viewlibrary.dialog.pk.PkRuleDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.RulesEntity
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKView
import com.lorvedor.sdk.viewlibrary.view.studio.pk.bean.LiveStudioPKContributionUserEntity
import com.talteren.bridge.LiveStudioParams
import com.talteren.bridge.SendGiftParams
import com.talteren.bridge.model.UserModel
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil2
import com.renrovia.common.util.ToastUtil
import com.renrovia.network.bean.pk.PKEntity
import com.renrovia.network.bean.pk.pk.PkCancelPunishEntity
import com.renrovia.network.bean.pk.pk.PkChipReward
import com.renrovia.network.bean.pk.pk.PkGuessEndEntity
import com.renrovia.network.bean.pk.pk.PkGuessPushEntity
import com.renrovia.network.bean.pk.pk.PkInfoEntity
import com.renrovia.network.bean.pk.pk.PkPunishScoreEntity
import com.renrovia.network.bean.pk.pk.PkResultEntity
import com.renrovia.network.bean.pk.pk.PkScoreEntity
import com.renrovia.network.bean.pk.pk.PkToggleMode
import com.renrovia.network.bean.pk.pk.User
import config.ConfigHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import repository.PKRepository

/**
 * 直播间PK View管理器
 * - 主播信息、比分、竞猜及贡献榜显示
 * - 通过 PKRepository 获取PK状态并刷新PK View
 * - 校准服务器时间
 * - 处理PK相关消息
 */
internal class LiveStudioPKViewManager(
    val fragmentActivity: FragmentActivity,
    val liveStudioPKView: LiveStudioPKView,
    val statusManager: LiveStudioPKStatusManager?,
    val liveStudioParams: LiveStudioParams,
    val sendGiftParams: SendGiftParams,
    private val inputPanelView: InputPanelView,
) : LifecycleEventObserver, LiveStudioPKView.PKViewListener {

    /**
     * Both models come from the activity's `ViewModelProvider`, so they are activity-scoped and
     * shared with any other user of the same model class in this activity.
     */
    private val mPKModel by lazy { ViewModelProvider(fragmentActivity).get(PKModel::class.java) }
    private val mUserModel by lazy { ViewModelProvider(fragmentActivity).get(UserModel::class.java) }

    /**
     * This is nullable so `ON_DESTROY` can drop it; every use goes through a safe call, so
     * messages and delayed-end callbacks after destroy do nothing.
     */
    private var pkEventListener: PkEventListener? = PkEventListener()
    /**
     * This main-looper handler only carries the 1-second retries of `correctionTime`; `ON_DESTROY`
     * clears it.
     */
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * 刷新PK状态订阅
     */
    private var refreshDisposable: Disposable? = null

    /**
     * 校准服务器时间订阅
     */
    private var correctionDisposable: Disposable? = null

    /**
     * Holds the last vid given to `refreshPKStatus`; `onPkMainDelayed` uses it to query the PK
     * state again.
     */
    private var currentVid:String ?= null

    /**
     * The `followState` observation is bound to the activity's lifecycle, and all listeners are
     * set at construction, before any refresh.
     */
    init {
        // 监听关注结果
        mUserModel.followState.observe(fragmentActivity) { status ->
            if (status.followed) {
                // `setLoading` always gets the inverse of `followed`; what loading looks like on
                // the follow button is decided inside the view.
                liveStudioPKView.setLoading(false)
            } else {
                liveStudioPKView.setLoading(true)
            }
        }
        // 设置对方主播关注按钮
        liveStudioPKView.setOnRightFollowButtonClickListener {
            // The result of this check is not returned here; it arrives later through the
            // `followState` observer above.
            mUserModel.checkFollowed(it)
        }
        // 设置进入对方直播间
        liveStudioPKView.setOnEnterRightLiveStudioClickListener {
            // A click without a target id is ignored.
            it ?: return@setOnEnterRightLiveStudioClickListener
            LiveStudioManager.openLiveStudioWatcher(fragmentActivity, it)
        }
        // 设置左侧本方贡献点点击事件
        liveStudioPKView.setLeftContributionListClickListener { liveId, targetId ->
            PKContributionUserListDialog
                .Builder(fragmentActivity.supportFragmentManager)
                .setLiveId(liveId)
                .setUserId(targetId)
                .build().showDialog()
        }
        // 设置右侧对方贡献点点击事件
        liveStudioPKView.setRightContributionListClickListener { liveId,targetId ->
            PKContributionUserListDialog
                .Builder(fragmentActivity.supportFragmentManager)
                .setLiveId(liveId)
                .setUserId(targetId)
                .build().showDialog()
        }
        // 设置pk玩法规则帮助
        liveStudioPKView.setOnPkRuleClickListener {
            // Rules are copied into `RulesEntity` in list order before the dialog opens; on
            // failure only the message is toasted.
            mPKModel.getPkRules(true, pkRulesListener = { rulesList ->
                val data = ArrayList<RulesEntity>()
                for (item in rulesList) {
                    data.add(RulesEntity(item.title, item.desc))
                }
                PkRuleDialog(fragmentActivity.supportFragmentManager, data).showDialog()
            }, pkRulesFailListener = { msg, _ ->
                ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), msg)
            })
        }
        // 设置左边主播信息点击事件
        liveStudioPKView.setOnLeftAnchorInfoClickListener {
            // Both anchor clicks open the same user dialog with the tapped anchor's name.
            showUserInfoDialog(fragmentActivity.supportFragmentManager, liveStudioParams, it)
        }
        // 设置右边主播信息点击事件
        liveStudioPKView.setOnRightAnchorInfoClickListener {
            showUserInfoDialog(fragmentActivity.supportFragmentManager, liveStudioParams, it)
        }
        // 竞猜左边条点击事件
        liveStudioPKView.setGuessLeftBetsClickListener { pkId, wager, targetName, targetAvatar ->
            val dialog = GuessScoreDialog(fragmentActivity, pkId ?: "", wager, targetName, targetAvatar)
            // A missing pkId is passed to the dialog as an empty string.
            dialog.show()
        }
        // 竞猜右边边条点击事件
        liveStudioPKView.setGuessRightBetsClickListener { pkId, wager, targetName, targetAvatar ->
            val dialog = GuessScoreDialog(fragmentActivity, pkId ?: "", wager, targetName, targetAvatar)
            dialog.show()
        }
        // 设置跳转竞猜玩法规范点击事件
        liveStudioPKView.setOnGuessExplainClickListener {
            // When no `followGuardianService` is configured, this click does nothing.
            val service = ConfigHolder.followGuardianService
            service?.openGuessExplain(fragmentActivity)
        }
        // Registers this manager so the view's timers can call `onPkEndDelayed`,
        // `onCountdownCancelled` and `onPkMainDelayed`.
        liveStudioPKView.setIPKViewListener(this)
    }

    /**
     * Builds the user-info dialog; its @ action closes the dialog and opens the input panel
     * pre-filled with that user's name and nickname.
     */
    private fun showUserInfoDialog(manager: FragmentManager,params: LiveStudioParams, targetName: String?) {
        UserInfoDialog.Builder(manager)
            .setTargetName(targetName)
            .setParams(params)
            .setAtClickListener { dialog, userInfoEntity ->
                dialog.dismiss()
                // The panel is shown through a 100 ms `postDelayed`, so it opens only after
                // `dismiss` has returned and the dialog has started closing.
                inputPanelView.postDelayed({ inputPanelView.show(userInfoEntity.name, userInfoEntity.nickname) }, 100L)
            }.build().showDialog()
    }

    /**
     * Turns each side's users into avatar-plus-stealth entries; a null list gives an empty list,
     * which clears that side in the view.
     */
    private fun bindContributionUsers(fromRank: List<User>?, toRank: List<User>?) {
        val fromList = ArrayList<LiveStudioPKContributionUserEntity>()
        val toList = ArrayList<LiveStudioPKContributionUserEntity>()
        fromRank?.forEach { user ->
            fromList.add(LiveStudioPKContributionUserEntity(user.logourl, user.isListStealth))
        }
        toRank?.forEach { user ->
            toList.add(LiveStudioPKContributionUserEntity(user.logourl, user.isListStealth))
        }
        liveStudioPKView.updateContributionLists(fromList, toList)
    }

    /**
     * 校准服务器时间，失败1秒后重试
     */
    private fun correctionTime() {
        // Each call, including a retry, disposes the previous request before storing the new one
        // in `correctionDisposable`.
        correctionDisposable?.dispose()
        // On success the server timestamp (0 if absent) goes to `logPkTimes`. A failed response or
        // an error schedules another attempt 1 second later, so retries keep going until one
        // succeeds or `ON_DESTROY` removes the pending callback.
        correctionDisposable = PKRepository.getServiceClient()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { model ->
                if (model.isSuccess()) {
                    LogUtil.debug(TAG, "当前服务器时间：${model.data?.currentTimestamp}")
                    liveStudioPKView.logPkTimes(model.data?.currentTimestamp ?: 0L)
                } else {
                    mHandler.postDelayed({ correctionTime() }, 1000L)
                }
            }, onComplete = {

            }, onError = { e ->
                e.printStackTrace()
                mHandler.postDelayed({ correctionTime() }, 1000L)
            })
    }

    /**
     * 显示PK视图并校准服务器时间
     */
    private fun showPkWithCallback(pkStatus: String, callback: () -> Unit) {
        // The view is made visible before the start animation plays; time calibration starts right
        // away and does not wait for the animation.
        liveStudioPKView.visibility = View.VISIBLE
        liveStudioPKView.playStartAnimation(pkStatus, callback)
        correctionTime()
    }

    /**
     * Toasts, then runs the same end handling as a pushed PK end (clear params, hide and reset the
     * view).
     */
    override fun onPkEndDelayed() {
        ToastUtil.show(EVBaseNetworkClient.getInstanceLazy(), "强制结束PK流程")
        pkEventListener?.onPkEnd()
    }

    /**
     * A cancelled countdown triggers a fresh server-time calibration.
     */
    override fun onCountdownCancelled() {
        correctionTime()
    }

    /**
     * Forces a full re-query using the last vid passed to `refreshPKStatus`.
     */
    override fun onPkMainDelayed() {
        ToastUtil.show(EVBaseNetworkClient.getInstanceLazy(), "强制刷新PK状态")
        refreshPKStatus(currentVid)
    }

    /**
     * Only `ON_DESTROY` is handled; all other lifecycle events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event){
            Lifecycle.Event.ON_DESTROY->{
                refreshDisposable?.dispose()
                correctionDisposable?.dispose()
                // Removes any pending `correctionTime` retry so none runs after destroy.
                mHandler.removeCallbacksAndMessages(null)
                pkEventListener = null
            }
            else->{

            }
        }
    }

    /**
     * Remembers `vid` and fetches the PK state. `pk` is used before `revenge`, but the view's
     * `revenge` flag is true whenever revenge data exists. For example, with pk=null and revenge
     * present, the revenge entity is shown and flagged; with both present, the pk entity is shown
     * but `revenge` is still true.
     */
    fun refreshPKStatus(vid: String?) {
        currentVid = vid
        // The subscription is kept so `ON_DESTROY` can dispose it.
        refreshDisposable = PKRepository.getPKInfo(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { model ->
                if (model.isSuccess()) {
                    LogUtil.debug(TAG, "获取PK状态成功：${model.data}")
                    LogUtil.debug(TAG, "获取PK状态成功 mode ：${model.data?.mode}")
                    LogUtil.debug(TAG, "获取PK状态成功 pk ：${model.data?.pk}")
                    LogUtil.debug(TAG, "获取PK状态成功 revenge ：${model.data?.revenge}")
                    // A missing mode falls back to 0.
                    val mode = model.data?.mode ?: 0
                    val pkInfo: PKEntity? = model.data?.pk ?: model.data?.revenge
                    if (pkInfo != null) {
                        // Writing pkId into the shared params lets other code that reads them,
                        // such as gift sending, see the current PK.
                        liveStudioParams.isPKing = true
                        liveStudioParams.pkId = pkInfo.pkId
                        sendGiftParams.pkid = pkInfo.pkId
                        liveStudioPKView.pkMode = mode
                        liveStudioPKView.leftVid = pkInfo.yourVid
                        liveStudioPKView.rightVid = pkInfo.otherSideVid
                        liveStudioPKView.pkId = pkInfo.pkId
                        liveStudioPKView.revenge = model.data?.revenge != null
                        liveStudioPKView.pkStartTime = pkInfo.pkStartTime
                        liveStudioPKView.pkGuessEndTime = pkInfo.pkGuessEndTime
                        liveStudioPKView.pkMainEndTime = pkInfo.pkMainEndTime
                        liveStudioPKView.pkDelayMainEndTime = pkInfo.pkDelayMainEndTime
                        liveStudioPKView.pkEndTime = pkInfo.pkEndTime
                        liveStudioPKView.pkDelayEndTime = pkInfo.pkDelayEndTime
                        liveStudioPKView.hidePk = pkInfo.hidePk
                        liveStudioPKView.leftAnchorName = pkInfo.yourName
                        liveStudioPKView.leftAnchorNickname = pkInfo.yourNickname
                        liveStudioPKView.leftAnchorAvatar = pkInfo.yourLogourl
                        liveStudioPKView.rightAnchorNickname = pkInfo.otherSideNickname
                        liveStudioPKView.rightAnchorName = pkInfo.otherSideName
                        liveStudioPKView.rightAnchorAvatar = pkInfo.otherSideLogourl
                        // Guess totals are passed through `formatAmount` and then `toInt` before
                        // they reach the view.
                        liveStudioPKView.leftGuessScore = NumberUtils.toInt(NumberUtils.formatAmount(pkInfo.yourGuess?.totalAmount))
                        liveStudioPKView.rightGuessScore = NumberUtils.toInt(NumberUtils.formatAmount(pkInfo.otherSideGuess?.totalAmount))
                        // The status is set before the start animation, which also receives it.
                        liveStudioPKView.updatePkStatus(pkInfo.pkStatus)
                        // This callback runs when the start animation finishes. It stops if the
                        // activity is already destroyed, and shows the result panel only when the
                        // status is "5", the same status `onPkResult` sets.
                        showPkWithCallback(pkInfo.pkStatus.orEmpty()) {
                            if (fragmentActivity.isDestroyed) return@showPkWithCallback

                            if ("5" == pkInfo.pkStatus) {
                                liveStudioPKView.showPkResult(
                                    pkInfo.pkResult ?: 0,
                                    pkInfo.yourWinNum,
                                    pkInfo.otherSideWinNum,
                                    pkInfo.punishMaxScore,
                                    pkInfo.punishCurrentScore,
                                    pkInfo.punishCurrentScore
                                )
                            }
                        }
                        // Scores, ranks and the follow check are applied at once, without waiting
                        // for the animation callback.
                        liveStudioPKView.updateGuessBar(pkInfo.yourScore, pkInfo.otherSideScore)
                        liveStudioPKView.updatePkScores(pkInfo.punishCurrentScore, pkInfo.punishCurrentScore)
                        bindContributionUsers(pkInfo.yourRank, pkInfo.otherSideRank)
                        // The follow state of the other anchor comes back through the
                        // `followState` observer in `init`.
                        mUserModel.checkFollowed(pkInfo.otherSideName)

                    } else {
                        // No PK entity means no PK: the shared params are cleared and the view is
                        // reset. Visibility is left unchanged here, while `onPkEnd` sets it to
                        // `GONE`.
                        liveStudioParams.isPKing = false
                        liveStudioParams.pkId = null
                        sendGiftParams.pkid = null
                        liveStudioPKView.reset()

                    }
                } else {
                    // An unsuccessful response only resets the view; the shared params keep their
                    // earlier values.
                    LogUtil.debug(TAG, "获取PK状态失败：${model.message}")
                    liveStudioPKView.reset()
                }
            }, onComplete = {

            }, onError = { e ->
                e.printStackTrace()
                LogUtil.debug(TAG, "获取PK状态异常：$e")
            })
    }

    /**
     * Raw PK messages are handed to the listener; after `ON_DESTROY` the listener is null and they
     * are dropped.
     */
    fun dispatchMessage(message: String?) {
        pkEventListener?.parseMessages(message)
    }

    /**
     * This is an inner class so each event handler can update the outer manager's view, params and
     * time calibration directly.
     */
    private inner class PkEventListener : PkEventCallback() {
        /**
         * Ending a PK clears pkId in both params objects, hides the view and resets it.
         */
        override fun onPkEnd() {
            liveStudioParams.isPKing = false
            liveStudioParams.pkId = null
            sendGiftParams.pkid = null
            LogUtil.debug(TAG, "[PK] pk结束 onPKEnd()")
            liveStudioPKView.visibility = View.GONE
            liveStudioPKView.reset()
        }

        override fun onPkResult(data: PkResultEntity?) {
            // Sets status "5", shows the result with 0 for any missing field, and then
            // recalibrates the time.
            liveStudioPKView.updatePkStatus("5")
            LogUtil.debug(TAG, "[PK] pk结果 onPKResult($data)")
            liveStudioPKView.showPkResult(
                data?.pkResult ?: 0,
                data?.yourWinNum ?: 0,
                data?.otherSideWinNum ?: 0,
                data?.punishMaxScore ?: 0,
                data?.punishCurrentScore ?: 0,
                data?.punishCurrentScore ?: 0
            )
            correctionTime()
        }

        /**
         * A PK start marks the room as in PK, sets status "4", toasts whether it is a revenge,
         * then runs a full refresh and closes the PK dialogs.
         */
        override fun onPkInfo(data: PkInfoEntity?) {
            LogUtil.debug(TAG, "[PK] 开始 onPKStart($data)")
            liveStudioParams.isPKing = true
            liveStudioParams.pkId = data?.pkId
            sendGiftParams.pkid = data?.pkId
            liveStudioPKView.updatePkStatus("4")
            if (data?.isRevenge == true) {
                ToastUtil.show(EVBaseNetworkClient.getInstanceLazy(), "开始复仇")
            }else{
                ToastUtil.show(EVBaseNetworkClient.getInstanceLazy(), "开始PK")
            }
            // This refresh uses the pushed `yourVid`, which replaces `currentVid`.
            refreshPKStatus(data?.yourVid)
            statusManager?.pkDialogManager?.dismissAll()
        }

        /**
         * Cancelling the punishment only triggers a new time calibration.
         */
        override fun onPkCancelPunish(data: PkCancelPunishEntity?) {
            LogUtil.debug(TAG, "[PK] pk结果 onPKCancelPunish($data)")
            correctionTime()
        }

        override fun onPkToggleMode(data: PkToggleMode?) {
            LogUtil.debug(TAG, "[PK] pk模式变化 onPKModeChanged($data)")
            // Only modes 0 and 1 are applied; a null or other mode leaves the view unchanged.
            when (data?.mode) {
                0 -> liveStudioPKView.applyPkMode(0)
                1 -> liveStudioPKView.applyPkMode(1)
            }
        }

        /**
         * A guess-end event is logged only.
         */
        override fun onPkGuessEnd(data: PkGuessEndEntity?) {
            LogUtil.debug(TAG, "[PK] 竞猜结束 onPKGuessEnd($data)")
        }

        override fun onPkGuessPush(data: PkGuessPushEntity?) {
            LogUtil.debug(TAG, "[PK] 竞猜push onPKGuessPush($data)")
            // A missing side sends 0 for that side's guess total.
            liveStudioPKView.updateGuessScores(
                data?.from?.totalAmount ?: 0,
                data?.to?.totalAmount ?: 0
            )
        }

        /**
         * A chip-reward event is logged only.
         */
        override fun onPkChipReward(data: PkChipReward?) {
            LogUtil.debug(TAG, "[PK] pk爆奖 onPKGuessReward($data)")
        }

        override fun onPkPunishScore(data: PkPunishScoreEntity?) {
            LogUtil.debug(TAG, "[PK] 惩罚分数变化 onPKPunishScoreChanged($data)")
            // The punishment score is forwarded to the score display.
            liveStudioPKView.updatePkScores(data?.punishCurrentScore, data?.punishCurrentScore)
        }

        override fun onPkScore(data: PkScoreEntity?) {
            LogUtil.debug(TAG, "[PK] 分数变化 onPKScoreChanged($data)")
            // A score push updates the bar and rebuilds both contribution lists from the pushed
            // ranks.
            liveStudioPKView.updateGuessBar(data?.fromScore, data?.toScore)
            bindContributionUsers(data?.fromRank, data?.toRank)
        }
    }

    companion object {
        /**
         * The log tag is the class's simple name.
         */
        private val TAG: String = LiveStudioPKViewManager::class.java.simpleName
    }
}
