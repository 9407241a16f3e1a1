/*
 * Routes parsed live-room messages to the seat view, the hour-rank goddess view, the comment list
 * and dialogs, and keeps the stored local user's levels in step. Seat state is cached in seatInfo,
 * filled from the model's room info and replaced by seat updates from the parser; guard, level and
 * noble messages patch that cache's level1 entry in place and redraw the chair view. Text goes in
 * through parseUserText to the lazily built inner handler, whose callbacks share the outer cache.
 * showHourRank picks between two behaviours: in hour-rank mode notices and the become-guardian
 * dialog are shown, otherwise goddess-view info and the guardian upgrade dialog.
 */
package com.lorvedor.module.livestudio.manager

import session.UserSession
import android.graphics.Color
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.bean.message.GuardianUpgradeEntity
import com.lorvedor.module.livestudio.bean.message.NobleOpenMessageEntity
import com.lorvedor.module.livestudio.dialog.BecomeGuardianDialog
import com.lorvedor.module.livestudio.model.LiveStudioModel
import com.lorvedor.module.livestudio.parser.LiveMessageParser
import com.lorvedor.module.livestudio.view.FurongGoddessView
import com.lorvedor.module.livestudio.view.LiveStudioChairView
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.dialog.LevelUpDialog
import com.talteren.bridge.LiveStudioParams
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.SeatInfoEntity
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.ColorTextBuilder
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.ToastUtil2
import config.ConfigHolder

/**
 * goddessView may be null, in which case hour-rank user info and its click listener are skipped.
 */
class LiveStudioUserManager(
    val fragmentActivity: FragmentActivity,
    val liveStudioParams: LiveStudioParams,
    val liveStudioChairView: LiveStudioChairView,
    val goddessView: FurongGoddessView?,
    val liveStudioCommentListView: LiveStudioCommentListView,
    private val showHourRank: Boolean,
    private val liveStudioModel: LiveStudioModel
) {
    /**
     * Built on the first parseUserText call; as an inner class it reads and replaces this
     * manager's seatInfo and hourRankTop.
     */
    private val mUserParser by lazy { HourRankMessageHandler() }
    /**
     * Null until room info with seat_info arrives or a seat update is parsed; while null the
     * guard, level and noble callbacks make no seat change.
     */
    private var seatInfo: SeatInfoEntity? = null
    /**
     * Last hour-rank payload, stored even when null; only read for the debug log outside hour-rank
     * mode.
     */
    private var hourRankTop: ChatMessageEntity.HourRankTop? = null
    init {
        // Bound to the activity lifecycle; room info without seat_info leaves the existing cache
        // as it is rather than clearing it.
        liveStudioModel.roomInfoData.observe(fragmentActivity) {
            //座位信息
            it.seat_info?.let { seat ->
                seatInfo = it.seat_info
                liveStudioChairView.updateSeat(seat)

            }
        }
        // A user whose name equals the current anchor gets a toast; any other, including a null
        // user when anchorName is not null, opens that user's room, with an empty name for null.
        goddessView?.setHourListClickListener {
            if (liveStudioParams.anchorName == it?.name){
                ToastUtil2.showToast(EVBaseNetworkClient.getAppContext(), "你已在当前直播间")
            }else{
                LiveStudioManager.openUserLiveStudio(fragmentActivity, it?.name ?: "")
            }

        }
    }

    fun parseUserText(text: String?) {
        mUserParser.parse(text)
    }

    fun isShowHourRank(): Boolean {
        return showHourRank
    }




    inner class HourRankMessageHandler: LiveMessageParser() {
        /**
         * Replaces the whole cache, so in-place patches made to the previous object are dropped.
         */
        override fun onSeatInfoUpdate(seatInfoEntity: SeatInfoEntity) {
            seatInfo = seatInfoEntity
            seatInfo?.let {
                liveStudioChairView.updateSeat(it)
            }
        }

        override fun onGuardInfo(guardInfo: ChatMessageEntity.GuardInfo) {
            if (seatInfo != null) {
                if (seatInfo!!.level1!=null&&seatInfo!!.level1!!.name!=null&&seatInfo!!.level1!!.name==guardInfo.userName) {
                    // The guard level only rises: stored 1 with incoming 3 becomes 3 and redraws,
                    // while incoming 1 with stored 3 is ignored with no redraw.
                    if (guardInfo.userName == seatInfo!!.level1!!.name && seatInfo!!.level1!!.guarding_level < guardInfo.guardianType) {
                        seatInfo!!.level1!!.guarding_level = guardInfo.guardianType
                        liveStudioChairView.updateSeat(seatInfo!!)
                    }
                }
            }

        }
        override fun onGuardianUpgrade(guardianUpgradeEntity: GuardianUpgradeEntity){
            // Shown only outside hour-rank mode, only to the user whose name matches the session,
            // and only when a guardian service is configured.
            if(!isShowHourRank()) {
                if (guardianUpgradeEntity.name == UserSession.getUserName()) {
                    val configservie = ConfigHolder.followGuardianService
                    configservie?.showGuardianUpgradeDialog(
                        fragmentActivity,
                        guardianUpgradeEntity.message,
                        guardianUpgradeEntity.privileges
                    )
                }
            }
        }
        /**
         * 时时传送荣耀账号信息
         */
        override fun onHourRankTop(top: ChatMessageEntity.HourRankTop?){
            hourRankTop=top
            if(isShowHourRank()){
                top?.user?.let {
                    // Any gender other than the exact "male" string, null included, selects the
                    // second title.
                    val sex = if ("male" == it.gender) "芙蓉王" else "芙蓉女神"
                    val nickName = it.nickname
                    val auth = String.format(
                        "恭喜%s获得%s称号",
                        nickName,
                        sex
                    )
                    liveStudioCommentListView.appendSystemNotice(auth)
                }
            }else{
                AppLogger.debug("hourUser","onHourRankTop  "+JsonUtils.toJson(hourRankTop))
                top?.user?.let {
                    // Copies the period from the outer payload onto the user object before the
                    // goddess view gets it.
                    it.startTime = top.startTime
                    it.endTime = top.endTime
                    goddessView?.setHourUserInfo(it)
                    val sex = if ("male" == it.gender) "芙蓉王" else "芙蓉女神"
                    val nickName = it.nickname
                    val auth = String.format(
                        "恭喜%s获得%s称号",
                        nickName,
                        sex
                    )
                    liveStudioCommentListView.appendSystemNotice(auth)
                }?:kotlin.run {
                    // Reached when top or its user is null, clearing the goddess view.
                    goddessView?.setHourUserInfo(null)
                }
            }
        }
        //荣耀取消title
        override fun onHourRankCancel(hourRankCancel: ChatMessageEntity.HourRankCancel){
            isShowHourRank()
        }
        override fun onLevelUp(levelMessageEntity: ChatMessageEntity.LevelMessageEntity){
            AppLogger.info(TAG,"用户等级升级="+ JsonUtils.toJson(levelMessageEntity))
            val user = AppLocalConfig.getCurrentUserInfo()
            // The local profile changes only when the stored user has a non-empty name that
            // exactly equals the message name.
            if (user != null && !TextUtils.isEmpty(user.name)) {
                // This is an exact name match.
                if (levelMessageEntity.name != null && user.name == levelMessageEntity.name) {
                    // Type 1 sets the user level, type 2 the VIP level plus the cached level1
                    // vip_level; other types change no field but the profile is still saved.
                    if (levelMessageEntity.levelType == 1) {
                        user.userLevel = levelMessageEntity.level.toString()
                    } else if (levelMessageEntity.levelType == 2) {
                        user.vipLevel = levelMessageEntity.level.toString()
                        seatInfo?.level1?.let {
                            it.vip_level = levelMessageEntity.level
                            liveStudioChairView.updateSeat(seatInfo)
                        }
                    }
                    //更新下用户本地数据
                    AppLocalConfig.saveUserInfo(user)
                }
            }
            // Runs apart from the local-user check and for every levelType, setting vip_level on a
            // matching level1 entry.
            if(seatInfo!=null&&seatInfo!!.level1!=null&&seatInfo!!.level1!!.name!=null&& seatInfo!!.level1!!.name==levelMessageEntity.name) {
                seatInfo!!.level1!!.vip_level = levelMessageEntity.level
                //更新座位
                liveStudioChairView.updateSeat(seatInfo!!)
            }
            if (liveStudioParams.isLiving) {
                val colorTextBuilder = ColorTextBuilder()
                levelMessageEntity.msgHtml?.forEach {
                    // A null or unparseable colour falls back to white for that segment.
                    val color = try {
                        Color.parseColor(it.color)
                    } catch (e: Exception) {
                        Color.parseColor("#FFFFFF")
                    }
                    colorTextBuilder.append(it.string, color)
                }
                // Dialog only for levelType 2 or 3 at level 3 or above: type 2 level 2 shows none,
                // type 3 level 5 shows one.
                if (levelMessageEntity.levelType == 2 || levelMessageEntity.levelType == 3) {
                    if (3<=levelMessageEntity.level) {
                        LevelUpDialog(
                            fragmentActivity.supportFragmentManager,
                            colorTextBuilder.build()
                        ).showDialog()
                    }
                }
            }
            //添加一条自定义消息
            liveStudioCommentListView.appendVipLevelUp(levelMessageEntity)
        }
        override fun onBecomeGuardian(becomeGuardian: ChatMessageEntity.BecomeGuardian){
            if(isShowHourRank()) {
                BecomeGuardianDialog(
                    fragmentActivity,
                    isShowHourRank(),
                    becomeGuardian.guardianTitle ?: "",
                    becomeGuardian.nickname ?: ""
                ).show()
            }
        }
        override fun onNobleOpen(nobleOpenMessageEntity: NobleOpenMessageEntity){
            if (seatInfo != null && seatInfo!!.level1!=null && seatInfo!!.level1!!.name != null && seatInfo!!.level1!!.name==nobleOpenMessageEntity.getName()) {
                // The change is measured before the fields are overwritten, so the chair view is
                // redrawn only when stealth or noble level differed; the fields are written either
                // way.
                val update = seatInfo!!.level1!!.isLive_stealth != nobleOpenMessageEntity.isLive_stealth
                            || seatInfo!!.level1!!.noble_level != nobleOpenMessageEntity.getNoble_level()
                seatInfo!!.level1!!.isLive_stealth = nobleOpenMessageEntity.isLive_stealth
                seatInfo!!.level1!!.noble_level = nobleOpenMessageEntity.noble_level
                //更新座位
                if(update)
                    liveStudioChairView.updateSeat(seatInfo!!)
            }
        }
    }

    companion object {
        private val TAG = LiveStudioUserManager::class.java.simpleName
    }
}
