/*
 * Routes an incoming deep-link Uri to a screen and then finishes itself, acting as a pass-through
 * activity. handleScheme runs from both onCreate and onNewIntent, refuses to route while the live
 * studio watcher is active, and maps the SchemeType from RouterUtil onto one open helper, sending
 * unknown types to home tab 0. Most helpers first call checkLogin, which starts login and finishes
 * when the session lacks a token or user name. Targets that need a network lookup first defer
 * finishing into their observer callbacks. Share links store their fields in the share properties,
 * which chatWithUser reads after a friend is picked.
 */
package com.prirara.renrovia.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.chat.IMChatFragment
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.flavor.activity.LoginActivity
import com.brivatix.flavor.activity.SecretaryActivity
import com.brivatix.social.SocialShareClient
import com.brivatix.video.activity_new.activity.NotificationTrendActivity
import com.brivatix.video.activity_new.activity.message.NewFriendsActivity
import com.brivatix.video.mvp.activity.ChangeCoverWallActivity
import com.talteren.bridge.activity.BrowserActivity
import com.talteren.bridge.activity.CashInActivity
import com.talteren.bridge.activity.ExchangeActivity
import com.talteren.bridge.activity.TransactionFlowRecordsActivity
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.network.bean.message.MessageCenterGroupItemEntity
import com.renrovia.common.enums.SchemeType
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.RouterUtil
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.LiveAuthEntity
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.repository.enums.CheckLiveAuthType
import com.renrovia.network.repository.hibi.QiXiCPRepository
import com.renrovia.network.repository.hibi.UserInfoRepository
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.discover.details.DiscoverDetailsActivity
import com.prirara.renrovia.activity.discover.publish.PublishDiscoverActivity
import com.prirara.renrovia.activity.im.IMChatActivity
import com.prirara.renrovia.activity.user.center.UserCenterActivity
import com.prirara.renrovia.module.MessageJumpModel
import analytics.UMengTracker
import messages.MessageApi
import session.UserSession
import api.LiveApi
import dialogs.DialogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class SchemeJumpActivity : XBaseActivity() {
    /** 分享标题 */
    private var shareTitle: String? = null

    /** 分享内容 */
    private var shareDesc: String? = null

    /** 分享地址 */
    private var shareUrl: String? = null

    /** 分享图片 */
    private var shareIcon: String? = null

    /** 分享类型 */
    private var shareType: String = "1"

    /** 分享跳转 */
    private var shareAction: String = "1"

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * AndroidX result API requires. If the friend picker returns no user, or a user whose name is
     * null or empty, the activity just finishes. Otherwise the chosen name goes to chatWithUser,
     * which relies on the share fields that handleShare filled in before launching the picker.
     */
    private val selectFriendLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val userEntity = SelectShareFriendActivity.parseUserResult(it)
            val remoteUserName = userEntity?.name
            if (remoteUserName.isNullOrEmpty()) {
                finishAfterTransition()
            } else {
                chatWithUser(remoteUserName)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleScheme()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come before handleScheme because handleScheme reads intent.data; without
        // it a reused instance would route the previous link again.
        setIntent(intent)
        handleScheme()
    }

    private fun handleScheme() {
        // While the watcher is active, no link is routed at all; the activity shows a toast and
        // finishes at once.
        if (LiveStudioManager.isWatcherActive) {
            ToastUtil.show(applicationContext, "主播正在直播，不能跳转。")
            finish()
            return
        }
        val data = intent.data
        LogUtil.d(TAG, "checkScheme -> data = $data")
        // Tab indexes do not follow SchemeType order: moment is 2, hot 1, accost 0 and message 3.
        // UNKNOWN and any unlisted type also fall back to tab 0.
        when (RouterUtil.getSchemeType(data)) {
            SchemeType.UNKNOWN -> {
                openHomeTab(0)
            }
            SchemeType.HOME_TAB_MOMENT -> {
                openHomeTab(2)
            }
            SchemeType.HOME_TAB_HOT -> {
                openHomeTab(1)
            }
            SchemeType.HOME_TAB_ACCOST -> {
                openHomeTab(0)
            }
            SchemeType.HOME_TAB_MESSAGE -> {
                openHomeTab(3)
            }
            SchemeType.PUBLISH_DISCOVER -> {
                openPublishDiscover()
            }
            SchemeType.USER_CENTER -> {
                // USER_CENTER opens the profile named by userNumber at position 0, while
                // EDIT_USER_IMAGE below opens the current user's own center at position 2.
                openUserCenter(getQueryParam(data, "userNumber"), 0)
            }
            SchemeType.EDIT_USER_INFO -> {
                openUserInfoEdit()
            }
            SchemeType.EDIT_COVER_WALL -> {
                openCoverWall()
            }
            SchemeType.EDIT_USER_IMAGE -> {
                openUserCenter(UserSession.userName, 2)
            }
            SchemeType.OPEN_GUARDIAN, SchemeType.OPEN_GUARDIAN2 -> {
                openGuardians()
            }
            SchemeType.OPEN_MY_COUPON -> {
                openCoupons()
            }
            SchemeType.FEEDBACK -> {
                openFeedback()
            }
            SchemeType.USER_TASK -> {
                openUserTask()
            }
            SchemeType.OPEN_NEW_FRIEND -> {
                openNewFriends()
            }
            SchemeType.OPEN_SYSTEM_MESSAGE -> {
                openSystemMessage()
            }
            SchemeType.MOMENT_NOTIFICATION -> {
                openMomentNotification()
            }
            SchemeType.RECHARGE -> {
                openRecharge(null)
            }
            SchemeType.RECHARGE_WITH_PRODUCT_ID -> {
                openRecharge(getQueryParam(data, "product_id"))
            }
            SchemeType.LIVE_STUDIO_1 -> {
                openLiveStudio(getQueryParam(data, "vid"))
            }
            SchemeType.LIVE_STUDIO_2 -> {
                openLiveStudio(getQueryParam(data, "vid"))
            }
            SchemeType.CHAT -> {
                // conversation_id takes priority over name when looking up the peer, and giftId is
                // passed through to the chat screen unchanged.
                enterChatRoom(
                    getQueryParam(data, "conversation_id"),
                    getQueryParam(data, "name"),
                    getQueryParam(data, "giftId")
                )
            }
            SchemeType.SHARE_ACTIVITY -> {
                handleShare(data)
            }
            SchemeType.EXCHANGE -> {
                openExchange()
            }
            SchemeType.MOMENT_DETAILS -> {
                openMomentDetails(getQueryParam(data, "tid"))
            }
            SchemeType.OPEN_URL -> {
                openUrl(getQueryParam(data, "url"))
            }
            SchemeType.OPEN_URL_BY_BROWSER -> {
                openUrlByBrowser(getQueryParam(data, "url"))
            }
            SchemeType.OPEN_NOBLE_CENTER -> {
                openNobleCenter(getQueryParam(data, "nobleLevel"))
            }
            SchemeType.OPEN_TRANSACTION_RECORDS -> {
                openTransactionRecords(getQueryParam(data, "tab"))
            }
            else -> {
                openHomeTab(0)
            }
        }
    }

    /**
     * Uri.getQueryParameter throws on opaque URIs such as mailto:x. Catching every exception, and
     * the null-safe call on data, both yield null, so callers treat missing and unreadable
     * parameters alike.
     */
    private fun getQueryParam(data: Uri?, key: String): String? {
        return try {
            data?.getQueryParameter(key)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Being logged in means both the token and the user name are non-empty. When this returns
     * false, LoginActivity has already been started and a finish requested.
     */
    private fun checkLogin(): Boolean {
        return if (UserSession.token.isNullOrEmpty().not() && UserSession.userName.isNullOrEmpty().not()) {
            true
        } else {
            openLogin()
            false
        }
    }

    private fun enterChatRoom(conversationId: String?, userName: String?, giftId: String?) {
        if (!checkLogin()) {
            finishAfterTransition()
            return
        }
        LogUtil.d(
            TAG,
            "enterChatRoom($conversationId, $userName, $giftId)"
        )

        // Picks the lookup: by IM id when conversationId is non-empty, else by name when userName
        // is non-empty, otherwise back to the IM id lookup with whatever conversationId holds.
        val observable = if (conversationId.isNullOrEmpty().not()) {
            UserInfoRepository.getUserInfoByImId(conversationId)
        } else if (userName.isNullOrEmpty().not()) {
            UserInfoRepository.getUserInfoByName(userName)
        } else {
            UserInfoRepository.getUserInfoByImId(conversationId)
        }
        // The request runs on the io scheduler and results arrive on the main thread, because the
        // callbacks show toasts and start activities.
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<UserInfoEntity, Any>() {

                override fun onSuccess(data: UserInfoEntity) {
                    val remoteUserName = data.name
                    // Chatting with oneself, or with the IM id already open in IMChatFragment,
                    // stops with a toast. This callback never finishes the activity; that is left
                    // to onComplete.
                    if (UserSession.userName == remoteUserName) {
                        ToastUtil.show(EVBaseNetworkClient.getInstanceLazy(), "不能自己和自己聊天")
                        return
                    }
                    if (IMChatFragment.getCurrentImId() == data.imUser) {
                        ToastUtil.show(applicationContext, "当前正在和他聊天，不用跳转")
                        return
                    }
                    IMChatActivity.start(
                        this@SchemeJumpActivity,
                        data.imUser,
                        data.name,
                        data.avatar,
                        giftId = giftId
                    )
                }

                override fun onFailure(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                    finishAfterTransition()
                }

                override fun onError(t: Throwable) {
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(),
                        "获取个人信息异常，请稍后重试。"
                    )
                    finishAfterTransition()
                }

                // On success the finish happens only here. onFailure and onError finish on their
                // own.
                override fun onComplete() {
                    super.onComplete()
                    finishAfterTransition()
                }
            })
    }

    private fun openExchange() {
        if (!checkLogin()) {
            finishAfterTransition()
            return
        }
        ExchangeActivity.start(this)
        finishAfterTransition()
    }

    /**
     * 跳转到IM聊天
     */
    private fun chatWithUser(userName: String) {
        // Called only from the friend-picker result, so the share fields set by handleShare are
        // expected to still hold the link to send.
        if (!checkLogin()) {
            finishAfterTransition()
            return
        }
        UserInfoRepository.getUserInfoByName(userName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<UserInfoEntity, Any>() {
                // Sends the stored link as a web-link message. The four non-null assertions depend
                // on onSuccess having checked, just before scheduling this call, that every share
                // field is non-empty.
                private fun sendImMessage(
                    remoteUserName: String?,
                    remoteImId: String,
                    activity: SchemeJumpActivity
                ) {
                    EVIMClient.getInstanceLazy().chatManager
                        .sendWebLinkMessage(
                            remoteUserName,
                            remoteImId,
                            activity.shareTitle!!,
                            activity.shareDesc!!,
                            activity.shareUrl!!,
                            activity.shareIcon!!,
                            activity.shareType,
                            activity.shareAction
                        )
                }

                override fun onSuccess(data: UserInfoEntity) {
                    val remoteUserName = data.name
                    if (UserSession.userName == remoteUserName) {
                        // Picking oneself goes to MainActivity through openHomeTab(-1), which also
                        // finishes the activity, and then shows the self-chat toast.
                        openHomeTab(-1)
                        ToastUtil.show(EVBaseNetworkClient.getInstanceLazy(), "不能自己和自己聊天")
                    } else {
                        // A null IM id, or any empty share field, ends the callback without
                        // opening a chat or sending anything.
                        val remoteImId = data.imUser ?: return
                        if (shareTitle.isNullOrEmpty() || shareDesc.isNullOrEmpty() || shareUrl.isNullOrEmpty() || shareIcon.isNullOrEmpty()) {
                            return
                        }
                        // The share is reported with the picked user's name before the chat screen
                        // opens.
                        QiXiCPRepository.reportShare(QiXiCPRepository.Type.FURO_FRIENDS, userName)

                        // 跳转到聊天室
                        IMChatActivity.start(
                            this@SchemeJumpActivity,
                            data.imUser,
                            data.name,
                            data.avatar
                        )
                        // 延迟一秒再发送分享消息
                        Handler(Looper.getMainLooper()).postDelayed({
                            // This runs one second after IMChatActivity has been started. The
                            // lambda captures this activity, even though onComplete may already
                            // have finished it, because sendImMessage reads the share fields from
                            // it.
                            sendImMessage(remoteUserName, remoteImId, this@SchemeJumpActivity)
                        }, 1000)
                    }
                }

                override fun onFailure(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                    finishAfterTransition()
                }

                override fun onError(t: Throwable) {
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(),
                        "获取个人信息异常，请稍后重试。"
                    )
                    finishAfterTransition()
                }

                override fun onComplete() {
                    super.onComplete()
                    finishAfterTransition()
                }
            })
    }

    private fun openLiveStudio(vid: String?) {
        if (checkLogin().not()) {
            finishAfterTransition()
            return
        }
        // An empty vid falls back to the home screen with tab -1 instead of opening a room.
        if (vid.isNullOrEmpty()) {
            openHomeTab(-1)
        } else {
            LiveStudioManager.openLiveStudioWatcher(this, vid)
            finishAfterTransition()
        }
    }

    private fun openLogin() {
        LoginActivity.start(this)
        finishAfterTransition()
    }

    private fun handleShare(data: Uri?) {
        val scene =
            getQueryParam(data, "scene") // 分享到哪个平台 furoFriends,wechatTimeline,wechatSession
        // Every share link overwrites these fields, so a later chatWithUser sends the values from
        // the most recent link. type and action default to "1" when the link omits them.
        shareTitle = getQueryParam(data, "title")
        shareDesc = getQueryParam(data, "desc")
        shareUrl = getQueryParam(data, "url")
        shareIcon = getQueryParam(data, "icon")
        shareType = getQueryParam(data, "type") ?: "1"
        shareAction = getQueryParam(data, "action") ?: "1"
        LogUtil.d(
            "schemeshare",
            "share($scene, $shareTitle, $shareDesc, $shareUrl, $shareIcon)"
        )
        // furoFriends returns before the final finish because the activity must stay alive to
        // receive the picker result. The two messaging-app scenes share immediately, report the
        // share and then finish. Any other scene, including null, only finishes.
        when (scene) {
            "furoFriends" -> {
                selectFriendLauncher.launch(SelectShareFriendActivity.createIntent(this))
                return
            }
            "wechatTimeline" -> {
                ToastUtil.show(EVBaseNetworkClient.getInstanceLazy(), "分享到微信朋友圈")
                val wechatClient = SocialShareClient.getInstance().getWechatShareClient()
                wechatClient.shareWebPageToWechatTimeline(shareIcon, shareUrl, shareTitle, shareDesc)
                QiXiCPRepository.reportShare(QiXiCPRepository.Type.WECHAT_TIMELINE)
            }
            "wechatSession" -> {
                ToastUtil.show(EVBaseNetworkClient.getInstanceLazy(), "分享给微信好友")
                val wechatClient = SocialShareClient.getInstance().getWechatShareClient()
                wechatClient.shareWebPageToWechatSession(shareIcon, shareUrl, shareTitle, shareDesc)
                QiXiCPRepository.reportShare(QiXiCPRepository.Type.WECHAT_SESSION)
            }
        }
        finishAfterTransition()
    }

    private fun openHomeTab(tab: Int) {
        if (checkLogin().not()) {
            finishAfterTransition()
            return
        }

        // Callers pass 0 to 3 for specific tabs and -1 from fallback paths. The toast is shown on
        // every route that ends here.
        ToastUtil.show(EVBaseNetworkClient.getInstanceLazy(), "Scheme协议跳转首页")
        MainActivity.start(this, tab)
        finishAfterTransition()
    }

    private fun openUserCenter(userNumber: String?, type: Int) {
        if (!checkLogin()) {
            finishAfterTransition()
            return
        }
        if (userNumber.isNullOrEmpty()) {
            openHomeTab(-1)
        } else {
            // type is the position the user center opens at: 0 from USER_CENTER and 2 from
            // EDIT_USER_IMAGE.
            UserCenterActivity.startAtPosition(this, userNumber, type)
            finishAfterTransition()
        }
    }

    private fun openFeedback() {
        if (!checkLogin()) {
            finishAfterTransition()
            return
        }
        FeedbackActivity.start(this)
        finishAfterTransition()
    }

    private fun openUserTask() {
        if (!checkLogin()) {
            finishAfterTransition()
            return
        }
        MyTaskActivity.start(this)
        finishAfterTransition()
    }

    private fun openGuardians() {
        if (!checkLogin()) {
            finishAfterTransition()
            return
        }
        MyGuardiansActivity.start(this)
        finishAfterTransition()
    }

    private fun openCoupons() {
        if (!checkLogin()) {
            finishAfterTransition()
            return
        }
        MyCouponsActivity.start(this)
        finishAfterTransition()
    }

    private fun openNobleCenter(level: String?) {
        if (!checkLogin()) {
            finishAfterTransition()
            return
        }
        // The level string is converted with -1 as the default value before being passed to the
        // noble center.
        NobleCenterActivity.startWithLevel(this, NumberUtils.parseIntOrDefault(level, -1))
        finishAfterTransition()
    }

    private fun openRecharge(productId: String?) {
        if (!checkLogin()) {
            finishAfterTransition()
            return
        }
        // productId is null for RECHARGE and comes from the product_id query value for
        // RECHARGE_WITH_PRODUCT_ID.
        CashInActivity.startWithProduct(this, productId)
        finishAfterTransition()
    }

    private fun openTransactionRecords(tab: String?) {
        if (!checkLogin()) {
            finishAfterTransition()
            return
        }
        val tabIndex = NumberUtils.toInt(tab)
        TransactionFlowRecordsActivity.start(this, tabIndex)
        finishAfterTransition()
    }

    private fun openNewFriends() {
        if (checkLogin().not()) {
            finishAfterTransition()
            return
        }
        // The activity stays open until the message-group lookup calls back. A null item, from no
        // match or a failed request, skips navigation but still finishes.
        fetchMessageGroup(MessageJumpModel.MessageType.NEW_FRIENDS) {
            if (null != it) {
                val intent = Intent(this, NewFriendsActivity::class.java)
                intent.putExtra(
                    "extra_message_group_id",
                    NumberUtils.toLongOrDefault(it.type)
                )
                intent.putExtra("extra_message_group_name", it.title)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(intent)
            }
            finishAfterTransition()
        }
    }

    private fun openSystemMessage() {
        if (checkLogin().not()) {
            finishAfterTransition()
            return
        }
        fetchMessageGroup(MessageJumpModel.MessageType.SYSTEM_MESSAGE) {
            if (null != it) {
                // System messages open with the item's id, title and icon. The analytics event is
                // recorded only when a matching group was found.
                SecretaryActivity.start(this, it.id, it.title, it.icon)
                UMengTracker.onEvent(UMengEvent.UMENG_system_message)
            }
            finishAfterTransition()
        }
    }

    private fun openMomentNotification() {
        if (checkLogin().not()) {
            finishAfterTransition()
            return
        }
        fetchMessageGroup(MessageJumpModel.MessageType.NOTIFICATION) {
            if (null != it) {
                val intent = Intent(this, NotificationTrendActivity::class.java)
                intent.putExtra(
                    "extra_message_group_id",
                    NumberUtils.toLongOrDefault(it.type)
                )
                intent.putExtra("extra_message_group_name", it.title)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(intent)
            }

            finishAfterTransition()
        }
    }

    private fun openPublishDiscover() {
        if (checkLogin().not()) {
            finishAfterTransition()
            return
        }
        LiveApi.checkLiveAuth(CheckLiveAuthType.DISCOVER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<LiveAuthEntity, Any>() {
                override fun onSuccess(data: LiveAuthEntity) {
                    // 三项认证状态都为 2 时直接进入发布页，否则弹窗提示
                    if (2 == data.bindPhone && 2 == data.certification && 2 == data.imageVideo) {
                        // Only the value 2 in all three fields counts as passed. For example,
                        // bindPhone 2 with certification 1 skips this branch and shows the dialog
                        // instead.
                        PublishDiscoverActivity.Launcher.checkAuthAndStart(
                            this@SchemeJumpActivity
                        )
                        finishAfterTransition()
                    } else {
                        // With the dialog showing, the activity has to stay alive, so finishing is
                        // handed to the lambda given to the dialog.
                        DialogHelper.showCenterDialog(this@SchemeJumpActivity) {
                            finishAfterTransition()
                        }
                    }

                }

                // This observer has no onComplete override, so every outcome finishes in its own
                // branch.
                override fun onFailure(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                    finishAfterTransition()
                }

                override fun onError(t: Throwable) {
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(),
                        getString(R.string.permission_fail_hint)
                    )
                    finishAfterTransition()
                }
            })
    }

    private fun openCoverWall() {
        if (!checkLogin()) {
            finishAfterTransition()
            return
        }
        val intent = Intent(this, ChangeCoverWallActivity::class.java)
        startActivity(intent)
        finishAfterTransition()
    }

    private fun openUserInfoEdit() {
        if (!checkLogin()) {
            finishAfterTransition()
            return
        }
        // Loads the current user's profile so the edit screen opens pre-filled with it. Unlike the
        // other lookups, onFailure and onError here only show a toast; the finish comes from
        // onComplete.
        UserInfoRepository.getUserInfoByName(UserSession.userName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<UserInfoEntity, Any>() {

                override fun onSuccess(data: UserInfoEntity) {
                    val intent = EditUserInfoActivity.createIntent(this@SchemeJumpActivity, data)
                    startActivity(intent)
                }

                override fun onFailure(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                }

                override fun onError(t: Throwable) {
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(),
                        "获取个人信息异常，请稍后重试。"
                    )
                }

                override fun onComplete() {
                    super.onComplete()
                    finishAfterTransition()
                }
            })
    }

    private fun fetchMessageGroup(
        type: MessageJumpModel.MessageType,
        callBack: (MessageCenterGroupItemEntity?) -> Unit
    ) {
        // Used by the three message-center routes. It loads every group and lets
        // MessageGroupObserver pick the first one matching type, so the callback runs on the main
        // thread with that item or with null.
        MessageApi.getMessageGroups()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MessageGroupObserver(callBack, type))
    }

    private fun openMomentDetails(tid: String?) {
        if (!checkLogin()) {
            finishAfterTransition()
            return
        }
        // An empty tid only finishes. openUserCenter and openLiveStudio instead fall back to the
        // home screen.
        if (tid.isNullOrEmpty()) {
            finishAfterTransition()
            return
        }
        DiscoverDetailsActivity.start(this, tid)
        finishAfterTransition()
    }

    private fun openUrl(url: String?) {
        // There is no login check of its own. A non-empty url opens in the in-app BrowserActivity,
        // and an empty one goes through openHomeTab(-1), which does check login.
        if (url.isNullOrEmpty()) {
            openHomeTab(-1)
            return
        }
        BrowserActivity.open(this, BrowserActivity.Params(url))
        finishAfterTransition()
    }

    private fun openUrlByBrowser(url: String?) {
        if (url.isNullOrEmpty()) {
            finishAfterTransition()
            return
        }
        // The url goes to RouterUtil.startIntent with ACTION_VIEW, so another app on the device
        // handles it rather than the in-app browser. An empty url only finishes.
        RouterUtil.startIntent(this@SchemeJumpActivity, url, Intent.ACTION_VIEW)
        finishAfterTransition()
    }

    companion object {
        /**
         * Log tag for the debug output of handleScheme and enterChatRoom, taken from the class's
         * simple name.
         */
        private val TAG = SchemeJumpActivity::class.java.simpleName
    }
}
