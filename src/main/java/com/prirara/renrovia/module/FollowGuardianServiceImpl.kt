/*
 * Implements ConfigHolder.FollowGuardianService by mapping each request from the live room and
 * bridge modules to a screen or dialog of this app. Screens started with a Context go through the
 * private open helper; the user center, profile, page, card, contributor page and room entry all
 * land on UserCenterActivity with the name as EXTRA_NAME. The first-charge, upgrade and
 * recharge-award dialogs need a FragmentActivity for its fragment manager and are skipped
 * otherwise. Several entry points forward to another: first recharge to first charge, both
 * guardian dialogs to the fans group dialog, an invalid session to logout.
 */
package com.prirara.renrovia.module

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.brivatix.flavor.activity.LoginActivity
import com.brivatix.ui.dialog.CustomCenterDialog
import com.brivatix.video.mvp.activity.ChangeCoverWallActivity
import com.brivatix.video.mvp.activity.CoverWallDialogActivity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.prirara.renrovia.activity.EditFansGroupNameActivity
import com.prirara.renrovia.activity.FansGroupFollowerListActivity
import com.prirara.renrovia.activity.FansGroupRankListActivity
import com.prirara.renrovia.activity.MyGuardiansActivity
import com.prirara.renrovia.activity.NobleCenterActivity
import com.prirara.renrovia.activity.im.IMChatActivity
import com.prirara.renrovia.activity.user.center.UserCenterActivity
import com.renrovia.network.cache.AppConfigCache
import com.talteren.bridge.activity.BrowserActivity
import com.talteren.bridge.dialog.InitialChargeDialog
import com.talteren.bridge.dialog.follower.FollowersDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.RechargeAward
import com.valvivio.video.live.guess.GuessRulesDialog
import com.valvivio.video.utils.UserHelper
import config.ConfigHolder

/**
 * 宿主应用对直播间、桥接页面的实现（YZBApplication 启动时注册到 ConfigHolder）。
 */
class FollowGuardianServiceImpl : ConfigHolder.FollowGuardianService {

    /**
     * Returns silently on a null context. The extras block runs before EXTRA_NAME is set, so a
     * non-null name overwrites an EXTRA_NAME put by the block.
     */
    private fun open(context: Context?, screen: Class<*>, name: String? = null, extras: Intent.() -> Unit = {}) {
        context ?: return
        val intent = Intent(context, screen).apply(extras)
        if (name != null) intent.putExtra("EXTRA_NAME", name)
        // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so it is
        // added only then.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun openNoble(activity: Activity?) = NobleCenterActivity.start(activity)

    override fun openFirstCharge(activity: Activity?) {
        // A null activity or one that is not a FragmentActivity ends the call without a dialog.
        val manager = (activity as? FragmentActivity)?.supportFragmentManager ?: return
        InitialChargeDialog(InitialChargeDialog.InitialChargeBuilder(manager)).show()
    }

    override fun openFirstRecharge(activity: Activity?) = openFirstCharge(activity)

    override fun openUserCenter(activity: Activity?, name: String?) = open(activity, UserCenterActivity::class.java, name)

    override fun openUserProfile(context: Context?, name: String?) = open(context, UserCenterActivity::class.java, name)

    override fun openUserPage(activity: Activity?, name: String?) = open(activity, UserCenterActivity::class.java, name)

    override fun openUserCard(activity: Activity?, name: String?) = open(activity, UserCenterActivity::class.java, name)

    override fun openFansGroup(fragmentManager: FragmentManager, activity: Activity?, isAnchor: Boolean, avatar: String?,
                               name: String?, nickname: String?, vid: String?) {
        // The dialog is built from name, nickname, avatar and vid; isAnchor and activity are not
        // passed on.
        FollowersDialog.Builder(fragmentManager).setAnchor(name, nickname, avatar, vid).build().show()
    }

    override fun showFollowGuardianDialog(fragmentManager: FragmentManager, activity: Activity?, isAnchor: Boolean,
                                          avatar: String?, name: String?, nickname: String?, vid: String?) =
        openFansGroup(fragmentManager, activity, isAnchor, avatar, name, nickname, vid)

    override fun showGuardianDialog(fragmentManager: FragmentManager, activity: Activity?, isAnchor: Boolean, avatar: String?,
                                    name: String?, nickname: String?, vid: String?) =
        openFansGroup(fragmentManager, activity, isAnchor, avatar, name, nickname, vid)

    override fun showGuardianUpgradeDialog(activity: Activity?, message: String?, privileges: List<String>?) {
        val manager = (activity as? FragmentActivity)?.supportFragmentManager ?: return
        // Message "A" with privileges ["B", "C"] gives three lines A, B, C; a null message leaves
        // only the privileges, and if both are null the dialog shows an empty message.
        val text = listOfNotNull(message).plus(privileges.orEmpty()).joinToString("\n")
        CustomCenterDialog.Builder(manager).setMessage(text).setFirstButton("知道了") { it.dismiss() }.build().show()
    }

    override fun showEditFansGroupName(activity: Activity?, name: String?) = EditFansGroupNameActivity.start(activity, name)

    override fun openFansGroupList(activity: Activity?, anchorName: String?) =
        FansGroupFollowerListActivity.start(activity, anchorName)

    override fun openFansGroupRankList(activity: Activity?) = FansGroupRankListActivity.start(activity)

    override fun openCoverUpload(context: Context?) = open(context, ChangeCoverWallActivity::class.java)

    override fun openCoverWall(context: Context?) = open(context, CoverWallDialogActivity::class.java)

    override fun openGuessExplain(activity: Activity?) {
        // Nothing happens for a null activity.
        activity?.let { GuessRulesDialog(it).show() }
    }

    override fun openCustomerService(activity: Activity?) {
        // Nothing opens when no service URL is configured (as MyEarningsActivity does).
        AppConfigCache.getServiceUrl()?.let { BrowserActivity.start(activity, BrowserActivity.Params(it)) }
    }

    override fun showRechargeAwards(activity: Activity?, awards: List<RechargeAward>) {
        val manager = (activity as? FragmentActivity)?.supportFragmentManager ?: return
        // Checked after the fragment manager, so an empty list shows no dialog.
        if (awards.isEmpty()) return
        // An award titled 金币 with number 100 reads 金币 x100; a null title or number is left empty.
        val text = awards.joinToString("\n") { "${it.title ?: ""} x${it.number ?: ""}" }
        CustomCenterDialog.Builder(manager).setTitle("充值奖励").setMessage(text).setFirstButton("知道了") { it.dismiss() }
            .build().show()
    }

    /** The config holds no contributor page address: the contributor's own page opens. */
    override fun toContributorLogoWebView(activity: Activity?, name: String?) = open(activity, UserCenterActivity::class.java, name)

    override fun openChat(context: Context?, imUser: String?, nickname: String?, avatar: String?) {
        // The nickname goes in as EXTRA_NAME, with the IM id and avatar as further extras.
        open(context, IMChatActivity::class.java, nickname) {
            putExtra("EXTRA_IM_ID", imUser)
            putExtra("EXTRA_AVATAR", avatar)
        }
    }

    /** The anchor's page, which enters the room while the anchor is live. */
    override fun enterRoom(activity: Activity?, anchorName: String?) = open(activity, UserCenterActivity::class.java, anchorName)

    override fun start(activity: Activity?) = open(activity, MyGuardiansActivity::class.java)

    /**
     * Formats with the network client's application context, not a caller's context.
     */
    override fun displayName(name: String?, nickname: String?): String? =
        UserHelper.formatNickname(EVBaseNetworkClient.getApplicationContext(), name, nickname)

    override fun handleInvalidSession(activity: Activity?) = logout(activity)

    override fun logout(context: Context?) {
        // AppLocalConfig.logout runs before LoginActivity is started from the given context.
        AppLocalConfig.logout()
        LoginActivity.startFromContext(context)
    }
}
