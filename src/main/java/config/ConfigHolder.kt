/*
 * A single Kotlin object holds seven nullable hooks, each a plain mutable property marked
 * @JvmStatic so Java code reads and sets it as a static accessor on ConfigHolder. Nothing here
 * fills or checks the slots: every caller has to handle null, and a later assignment replaces the
 * earlier implementation for all readers. The nested interfaces set what an implementation must
 * provide, mostly with nullable activities and names so that callers can pass whatever they have.
 */
package config

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.view.ShareType
import com.lorvedor.sdk.im.bean.GiftEntity
import com.renrovia.network.bean.PrizeData
import com.renrovia.network.repository.hibi.GiftRepository
import com.talteren.network.bean.RechargeAward

/**
 * 模块与宿主应用之间的接口：直播间、桥接页面要打开的宿主页面（用户主页、贵族、粉丝团、充值 ...）、分享、
 * 网页所需的应用信息、礼物面板、抽奖结果弹窗和通话回调，由宿主应用在启动时注册；未注册的一项不做任何事
 */
object ConfigHolder {

    @JvmStatic
    var followGuardianService: FollowGuardianService? = null

    @JvmStatic
    var shareHandler: ShareHandler? = null

    @JvmStatic
    var appInfo: AppInfo? = null

    @JvmStatic
    var giftDialog: GiftDialogProvider? = null

    @JvmStatic
    var prizeDialogHandler: PrizeDialogHandler? = null

    @JvmStatic
    var callListener: CallListener? = null

    @JvmStatic
    var userHomeLauncher: UserHomeLauncher? = null

    /**
     * 宿主应用中打开的页面与弹窗
     */
    interface FollowGuardianService {

        fun openNoble(activity: Activity?)

        fun openFirstCharge(activity: Activity?)

        fun openFirstRecharge(activity: Activity?)

        fun openUserCenter(activity: Activity?, name: String?)

        fun openUserProfile(context: Context?, name: String?)

        fun openUserPage(activity: Activity?, name: String?)

        fun openUserCard(activity: Activity?, name: String?)

        /**
         * openFansGroup, showFollowGuardianDialog and showGuardianDialog take the same arguments:
         * a non-null FragmentManager to host the dialog, the anchor flag, and the user's avatar,
         * name, nickname and vid.
         */
        fun openFansGroup(fragmentManager: FragmentManager, activity: Activity?, isAnchor: Boolean, avatar: String?,
                          name: String?, nickname: String?, vid: String?)

        fun showFollowGuardianDialog(fragmentManager: FragmentManager, activity: Activity?, isAnchor: Boolean, avatar: String?,
                                     name: String?, nickname: String?, vid: String?)

        fun showGuardianDialog(fragmentManager: FragmentManager, activity: Activity?, isAnchor: Boolean, avatar: String?,
                               name: String?, nickname: String?, vid: String?)

        fun showGuardianUpgradeDialog(activity: Activity?, message: String?, privileges: List<String>?)

        fun showEditFansGroupName(activity: Activity?, name: String?)

        fun openFansGroupList(activity: Activity?, anchorName: String?)

        fun openFansGroupRankList(activity: Activity?)

        fun openCoverUpload(context: Context?)

        fun openCoverWall(context: Context?)

        fun openGuessExplain(activity: Activity?)

        fun openCustomerService(activity: Activity?)

        fun showRechargeAwards(activity: Activity?, awards: List<RechargeAward>)

        fun toContributorLogoWebView(activity: Activity?, name: String?)

        fun openChat(context: Context?, imUser: String?, nickname: String?, avatar: String?)

        fun enterRoom(activity: Activity?, anchorName: String?)

        /**
         * 守护开关打开后进入守护页面
         */
        fun start(activity: Activity?)

        /**
         * Takes both the name and the nickname and returns the label to show for a user, possibly
         * null.
         */
        fun displayName(name: String?, nickname: String?): String?

        fun handleInvalidSession(activity: Activity?)

        fun logout(context: Context?)
    }

    interface ShareHandler {

        /**
         * The three share methods differ only in the media argument, an image URL for share, a
         * thumbnail path for shareWeb and an image path for shareImage, with the same title,
         * content, url and ShareType.
         */
        fun share(activity: Activity?, title: String?, content: String?, imageUrl: String?, url: String?, shareType: ShareType?)

        fun shareWeb(context: Context?, title: String?, content: String?, thumbPath: String?, url: String?, shareType: ShareType?)

        fun shareImage(context: Context?, title: String?, content: String?, imagePath: String?, url: String?, shareType: ShareType?)
    }

    interface AppInfo {

        fun getUserAgent(): String?

        fun getAppName(): String?
    }

    interface GiftDialogProvider {

        /**
         * Unlike most hooks, all arguments are non-null: the panel needs a FragmentManager, the
         * remote user's name and a GiftRepository scene, and onGiftSent is the callback handed
         * over for a sent gift, taking the GiftEntity and an Int.
         */
        fun show(fragmentManager: FragmentManager, remoteName: String, scene: GiftRepository.SceneEnum, isAnchor: Boolean,
                 onGiftSent: (GiftEntity, Int) -> Unit)
    }

    interface PrizeDialogHandler {

        fun show(fragmentManager: FragmentManager, prizeData: PrizeData)
    }

    /**
     * 发起语音/视频通话前后的回调
     */
    interface CallListener {

        fun beforeStartCall()

        fun onStartCall()

        fun onStart()

        fun onStop()
    }

    interface UserHomeLauncher {

        /**
         * Here the name is non-null, unlike the similar user page methods of
         * FollowGuardianService.
         */
        fun open(activity: Activity?, name: String)
    }
}
