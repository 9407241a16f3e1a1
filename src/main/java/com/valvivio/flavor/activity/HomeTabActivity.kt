/*
 * Hosts the app's four main tabs as fragments that share one container and are only shown or
 * hidden, so each keeps its state across tab switches. On creation it builds a solo-call presenter
 * and subscribes its socket client with an ImMessageHandler, which stores private letters,
 * re-posts call and system events through EventBus, and bumps the follow badge. It also runs
 * first-run checks in a chain: a bind-phone prompt or an initial-password check, then the daily
 * sign-in dialog. A recharge broadcast sets a flag that onResume turns into a dialog. Back presses
 * go through ThrottledNotifier, whose listener is set in onResume and cleared in onPause.
 */
package com.valvivio.flavor.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.network.BaseObserver
import app.repository.UserRepository
import com.valvivio.video.utils.ToastUtils
import app.common.ThrottledNotifier
import json.callback.StatusCodeCallback
import app.data.pay.PayRepository
import app.net.ApiHelper
import app.chat.AppPrefs
import app.live.solo.SoloCallPresenter
import app.live.base.solo.view.SoloControlView
import app.statusbar.StatusBarUtil
import cn.jpush.android.api.JPushInterface
import com.bytedance.effect.ResourceHelper
import com.bytedance.utils.AssetUnzipTask
import com.prirara.renrovia.R.id.bottom_navigation_view
import com.valvivio.video.bean.change_psd.CheckPsdEntity
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.lzy.okgo.model.Response
import com.prirara.renrovia.R
import com.valvivio.flavor.fragment.MainFollowFragment
import com.valvivio.flavor.fragment.MainHomeFragment
import com.valvivio.flavor.fragment.MainMessageFragment
import com.valvivio.flavor.fragment.MainMineFragment
import com.valvivio.flavor.view.FuRongBottomNavigationViewNew
import com.valvivio.video.activity.BindPhoneActivity
import com.valvivio.video.adapter.LiveSignInAdapter
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.chat.IMReceiveEntity
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.valvivio.video.bean.userinfo.SignEntity
import com.valvivio.video.chat.message.ChatPublishHandler
import com.valvivio.video.chat.socket.WebSocketClient
import com.valvivio.video.chat_new.ChatRoomUtil
import com.valvivio.video.chat_new.ChatUtil
import com.valvivio.video.chat_new.`object`.entity.ChatGiftTypeEntity
import com.valvivio.video.live.solo.CallTimer
import com.valvivio.video.mvp.view.dialog.FirstRechargeLotteryDialog
import com.valvivio.video.utils.AppUpdateManager
import com.valvivio.video.utils.JsonUtils
import com.valvivio.video.utils.dialog.SignDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

class HomeTabActivity : BaseFuRongActivity(), FuRongBottomNavigationViewNew.OnTabSelectListener, FuRongBottomNavigationViewNew.OnTabDoubleClickListener, SoloControlView, ThrottledNotifier.Listener {

    /**
     * Created in initLiveHelper, and webSocketClient is read from it, so initLiveHelper must run
     * before anything subscribes on the socket.
     */
    private var liveHelper: SoloCallPresenter<HomeTabActivity>? = null
    private var webSocketClient: WebSocketClient? = null

    /**
     * The fragments are created once when the activity is constructed and added once in onCreated;
     * onTabSelected only toggles their visibility.
     */
    private val homeFragment: MainHomeFragment = MainHomeFragment.newInstance()
    private val followFragment: MainFollowFragment = MainFollowFragment.create()
    private val messageFragment: MainMessageFragment = MainMessageFragment.newInstance()
    private val mineFragment: MainMineFragment = MainMineFragment.newInstance()
    private val prefs = YZBApplication.getPrefs()

    /**
     * Starts true, and checkDailySign clears it on its first call. Sign info is therefore
     * requested at most once per activity instance, although onResume and the bind-phone and
     * password chain both call checkDailySign.
     */
    private var signCheckPending = true
    /**
     * Set by RechargeReceiver and consumed by showRechargeDialog on the next onResume.
     */
    private var rechargeDialogPending = false
    /**
     * Created on first use and reused for later recharge broadcasts.
     */
    private var progressDialog: FirstRechargeLotteryDialog? = null

    override fun onCreated(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_home_tab)
        // Must come before the subscribe at the end of this method, which dereferences
        // webSocketClient with !! and would throw if it were still null.
        initLiveHelper()
        requestStoragePermission()
        // All four fragments go into the same frame_layout in one transaction, with only the home
        // fragment visible. commitAllowingStateLoss lets the commit go through even after state
        // has been saved.
        supportFragmentManager.beginTransaction()
                .add(R.id.frame_layout, homeFragment)
                .add(R.id.frame_layout, followFragment)
                .add(R.id.frame_layout, messageFragment)
                .add(R.id.frame_layout, mineFragment)
                .show(homeFragment)
                .hide(followFragment)
                .hide(messageFragment)
                .hide(mineFragment)
                .commitAllowingStateLoss()

        // Single taps are routed to onTabSelected and double taps to onTabDoubleClick.
        findViewById<FuRongBottomNavigationViewNew>(bottom_navigation_view)?.setOnTabSelectListener(this)
        findViewById<FuRongBottomNavigationViewNew>(bottom_navigation_view)?.setIBottomNavigationTabDoubleClickListener(this)
        checkBindPhone()
        AppUpdateManager.getInstance().checkUpdateAndPrompt()
        JPushInterface.setBadgeNumber(this, 0)
        requestRechargeInfo()
        loadRechargeAwards()
        registerRechargeReceiver()
        // Uses the broadcast channel name stored in AppPrefs. A second handler for the personal
        // channel is subscribed later, when event 6 reaches onMessageEvent.
        webSocketClient!!.subscribe(AppPrefs.peekInstance().getString("broadcast_channel"), ImMessageHandler(this))
    }

    /**
     * The receiver is inner, so it can set rechargeDialogPending on this activity. The filter lets
     * through only action_e_coin_change.
     */
    private fun registerRechargeReceiver() {
        val filter = IntentFilter()
        filter.addAction("action_e_coin_change")
        registerReceiver(RechargeReceiver(), filter)
    }

    fun initLiveHelper() {
        liveHelper = SoloCallPresenter(this, YZBApplication.getApp(), WeakReference(this))
        webSocketClient = liveHelper?.socketClient
    }

    /**
     * Reads the current user on the io scheduler and reduces it to whether it is phone-bound, then
     * branches on the main thread. Each first-run prompt is shown once, and every other path falls
     * through to checkDailySign.
     */
    private fun checkBindPhone() {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map {
                    YZBApplication.getCurrentUser()
                }
                .map {
                    // A null auth list yields false; a single entry of type "phone" is enough for
                    // true.
                    var isBindPhone = false
                    it.auth?.forEach { bean ->
                        if ("phone" == bean.type) {
                            isBindPhone = true
                        }
                    }
                    isBindPhone
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            if (it) {
                                // The flag is saved right after the request is started, not after
                                // it succeeds, so the password check runs at most once per install
                                // even if it fails.
                                if (!prefs.getBoolean("KEY_CHECK_INIT_PASSWORD", false)) {
                                    checkInitPassword()
                                    prefs.putBoolean("KEY_CHECK_INIT_PASSWORD", true)
                                } else {
                                    checkDailySign()
                                }
                            } else {
                                val user = YZBApplication.getCurrentUser()
                                val userName = user.name
                                // The key includes the user name, so each account is prompted
                                // once. For a user named amy, the key is KEY_CHECK_BIND_PHONEamy.
                                if (!prefs.getBoolean("KEY_CHECK_BIND_PHONE$userName", false)) {
                                    startBindNewPhone()
                                    prefs.putBoolean("KEY_CHECK_BIND_PHONE$userName", true)
                                } else {
                                    checkDailySign()
                                }
                            }
                        },
                        onError = {
                            it.printStackTrace()
                        },
                        onComplete = {}
                )
    }

    /**
     * Asks the server whether a password has been set. A null payload or init false opens
     * SetPasswordActivity, marked as not coming from settings, and records user_set_password as
     * false. Only an initialized password continues to the daily sign check.
     */
    private fun checkInitPassword() {
        val context = applicationContext
        UserRepository.checkInitPassword(applicationContext).subscribe(object : BaseObserver<CheckPsdEntity, Any>(context) {
            override fun handleData(response: BaseResponse<CheckPsdEntity>) {
                if (response == null) return
                if (response.isSuccess) {
                    val data = response.data
                    if (data == null || !data.init) {
                        startActivity(Intent(this@HomeTabActivity, SetPasswordActivity::class.java).putExtra("IS_FROM_SETTING", false))
                        AppPrefs.getInstance(applicationContext).putBoolean("user_set_password", false)
                    } else {
                        checkDailySign()
                    }
                } else {
                    ToastUtils.show(applicationContext, response.message)
                }
            }

            override fun handleFail(response: FailResponse<Any>?) {
                ToastUtils.show(applicationContext, response?.message)
            }

            override fun handleException(e: Throwable) {
                e?.printStackTrace()
            }
        })
    }

    /**
     * Sends no parameters. RechargeAwardSubscriber caches the result, which showRechargeDialog's
     * dialog may then rely on.
     */
    private fun loadRechargeAwards() {
        PayRepository.fetchRechargeAwards(emptyMap()).subscribe(RechargeAwardSubscriber())
    }

    /**
     * If the resource set keyed 233 is already marked ready, it is just re-marked. Otherwise the
     * "resource" asset folder is unzipped in a background task, and the set is marked ready only
     * on success. Exceptions are swallowed, so after a failure the flag stays unset and the next
     * onCreated tries again.
     */
    private fun requestStoragePermission() {
        try {
            if (ResourceHelper.isResourceReady(this, 233)) {
                ResourceHelper.setResourceReady(this, true, 233)
            } else {
                AssetUnzipTask(object : AssetUnzipTask.Callback {
                    override fun onResult(success: Boolean) {
                        if (success) {
                            ResourceHelper.setResourceReady(applicationContext, true, 233)
                        }
                    }

                    override fun getContext(): Context {
                        return applicationContext
                    }

                    override fun onStart() {
                    }
                }).execute("resource")
            }
        } catch (ignored: Exception) {
        }
    }

    private fun checkDailySign() {
        // The flag is cleared before the request is made, so a failed request is not retried
        // during this activity instance.
        if (!signCheckPending) {
            return
        }
        signCheckPending = false
        ApiHelper.getSignInfo(this, object : StatusCodeCallback<SignEntity>() {
            override fun onSuccess(response: Response<SignEntity>) {
                val responseEntity = response.body()
                // The dialog opens only when a body arrived and today is not signed yet.
                if (responseEntity != null && !responseEntity.signed) {
                    val signDialog = SignDialog(this@HomeTabActivity, responseEntity, R.layout.dialog_sign_furong)
                    signDialog.setActionListener(object : SignDialog.SignActionListener {
                        override fun onSignClick(adapter: LiveSignInAdapter, title: AppCompatTextView, singBtn: AppCompatTextView) {
                            // Today's sign is sent as day 0 in markSignedDay. The adapter row is
                            // matched using responseEntity.today.
                            markSignedDay(responseEntity.today, adapter, title, singBtn)
                        }

                        override fun onItemAction(position: Int, itemView: View, score: AppCompatTextView, reSign: AppCompatTextView) {
                            // A row tap signs the tapped position as a specific day, which
                            // applyRewardState passes through.
                            applyRewardState(position, itemView, score, reSign)
                        }
                    })
                    signDialog.show()
                }

            }

            override fun onLotusError(code: Int, message: String) {
                super.onLotusError(code, message)
                ToastUtils.show(applicationContext, message)
            }

            override fun onError(response: Response<SignEntity>) {
                super.onError(response)
            }
        })
    }

    /**
     * On success, updates the dialog's title and button, then finds the first adapter row whose
     * day equals day. That row's status is set to 3 and only that row is redrawn. With today = 4,
     * the row with day 4 changes and the scan stops there.
     */
    private fun markSignedDay(day: Int, adapter: LiveSignInAdapter, title: AppCompatTextView, singBtn: AppCompatTextView) {
        ApiHelper.sign(this, 0, object : StatusCodeCallback<String>() {
            override fun onError(response: Response<String>) {
                super.onError(response)
            }

            override fun onLotusError(code: Int, message: String) {
                super.onLotusError(code, message)
                ToastUtils.show(applicationContext, message)
            }

            override fun onSuccess(response: Response<String>) {
                title.text = getString(R.string.home_sign_success)
                singBtn.text = getString(R.string.home_have_signed)
                singBtn.setBackgroundResource(R.mipmap.bg_signed_dialog_button_rufong)
                val taskSigns = adapter.signList
                // A null or empty sign list skips the scan, leaving only the title and button
                // changes.
                if (taskSigns != null && taskSigns.size > 0) {
                    for (i in 0 until adapter.signList.size) {
                        // Mark the signed day's item as done
                        if (adapter.signList[i].day == day) {
                            adapter.signList[i].status = 3
                            adapter.notifyItemChanged(i)
                            return
                        }
                    }
                    return
                }
            }
        })
    }

    /**
     * Sends the row position as the day to sign. On success it hides the re-sign button, restyles
     * the score, and removes the row's click listener so the same day cannot be submitted again.
     */
    private fun applyRewardState(day: Int, itemView: View, score: AppCompatTextView, reSign: AppCompatTextView) {
        ApiHelper.sign(this, day, object : StatusCodeCallback<String>() {
            override fun onError(response: Response<String>) {
                super.onError(response)
            }

            override fun onLotusError(code: Int, message: String) {
                super.onLotusError(code, message)
                ToastUtils.show(applicationContext, message)
            }

            override fun onSuccess(response: Response<String>) {
                reSign.visibility = View.GONE
                score.setTextColor(Color.WHITE)
                score.setBackgroundResource(R.drawable.shape_ffa946_solid_5)
                itemView.setOnClickListener(null)
            }
        })
    }

    /**
     * Does nothing while tab 2, the message tab, is current. Otherwise it adds one to the count
     * saved under KEY_FOLLOW_NUMBER (4 becomes 5). The redraw is posted to the view's queue, so it
     * runs after the work in progress.
     */
    fun incrementFollowBadge() {
        if (findViewById<FuRongBottomNavigationViewNew>(bottom_navigation_view)!!.getCurrentTab() == 2) {
            return
        }
        val number = findViewById<FuRongBottomNavigationViewNew>(bottom_navigation_view)!!.getNumber("KEY_FOLLOW_NUMBER")
        findViewById<FuRongBottomNavigationViewNew>(bottom_navigation_view)!!.saveNumber("KEY_FOLLOW_NUMBER", number + 1)
        findViewById<FuRongBottomNavigationViewNew>(bottom_navigation_view)!!.post { findViewById<FuRongBottomNavigationViewNew>(bottom_navigation_view)!!.refreshBadges() }
    }

    private inner class ImMessageHandler(homeTabActivity: HomeTabActivity) : ChatPublishHandler() {
        /**
         * A SoftReference lets the handler drop messages once the activity has been collected,
         * through the early return in onReceive.
         */
        private val activityRef = SoftReference(homeTabActivity)

        override fun onReceive(imReceiveEntity: IMReceiveEntity) {
            val activity = activityRef.get() ?: return
            val str = "----------------------" + JsonUtils.toJson(imReceiveEntity)
            when (imReceiveEntity.module) {
                "privateletter" -> {
                    val message = imReceiveEntity.pl_message
                    // Own letters of content types 6 and 3 are not stored
                    if ((TextUtils.equals("6", message.messageContentType)
                                    || TextUtils.equals("3", message.messageContentType))
                            && TextUtils.equals(message.imUser, YZBApplication.getImUserId())) {
                        return
                    }
                    // Letters sent by the user's own IM account resolve their room through
                    // createOrQueryRoomMyself, and all others through createOrQueryRoom.
                    val roomId: Long = when {
                        TextUtils.equals(message.imUser, YZBApplication.getImUserId()) -> {
                            // For content type "5", the gift JSON's receiver is copied into
                            // toImUser before the room is looked up. If the JSON does not parse,
                            // toImUser is left unchanged.
                            if (TextUtils.equals("5", message.messageContentType)) {
                                JsonUtils.fromJson<ChatGiftTypeEntity>(message.messageContent, ChatGiftTypeEntity::class.java)?.let {
                                    message.toImUser = it.receiver
                                }
                            }
                            ChatRoomUtil.createOrQueryRoomMyself(message)
                        }
                        else -> {
                            ChatRoomUtil.createOrQueryRoom(message)
                        }
                    }
                    message.toString()
                    // The letter is saved under the resolved room, posted as event 7, and then
                    // counted on the follow badge.
                    ChatUtil.savePrivateLetter(message, roomId)
                    val myEventBusMessage = EventBusMessage(7)
                    myEventBusMessage.setObject(imReceiveEntity.pl_message)
                    EventBus.getDefault().post(myEventBusMessage)
                    incrementFollowBadge()
                }
                "sysMessage" -> EventBus.getDefault().post(EventBusMessage(61))
                "platformbroadcast" -> {
                    // The pk_start object itself is posted, not wrapped in an EventBusMessage, and
                    // only if it is non-null.
                    imReceiveEntity.pk_start?.let { EventBus.getDefault().post(it) }
                }
                "solo" -> {
                    // Fields are tested in a fixed order, and only the first non-null one is
                    // handled. An incoming user_call goes to EventBus as event 13 while the app is
                    // playing; otherwise it goes straight to the presenter.
                    if (imReceiveEntity.user_call != null) {
                        if (YZBApplication.getApp().isPlaying) {
                            val msg = EventBusMessage(13)
                            msg.setObject(imReceiveEntity.user_call)
                            EventBus.getDefault().post(msg)
                        } else {
                            activity.liveHelper?.onUserCall(imReceiveEntity.user_call)
                        }
                    } else if (imReceiveEntity.anchor_accept != null) {
                        val msg = EventBusMessage(12)
                        msg.setObject(imReceiveEntity.anchor_accept)
                        EventBus.getDefault().post(msg)
                    } else if (imReceiveEntity.anchor_refuse != null) {
                        val msg = EventBusMessage(19)
                        msg.setObject(imReceiveEntity.anchor_refuse)
                        EventBus.getDefault().post(msg)
                    } else if (imReceiveEntity.anchor_cancel != null) {
                        val msg = EventBusMessage(11)
                        msg.setObject(imReceiveEntity.anchor_cancel)
                        EventBus.getDefault().post(msg)
                    } else if (imReceiveEntity.user_run_out != null) {
                        EventBus.getDefault().post(EventBusMessage(17))
                    } else if (imReceiveEntity.push_stop != null) {
                        EventBus.getDefault().post(EventBusMessage(18))
                    } else if (imReceiveEntity.join_channel != null) {
                        EventBus.getDefault().post(EventBusMessage(58))
                    } else if (imReceiveEntity.anchor_offline != null) {
                        EventBus.getDefault().post(EventBusMessage(59))
                    } else if (imReceiveEntity.stop_solo != null) {
                        val msg = EventBusMessage(63)
                        msg.setObject(imReceiveEntity.stop_solo.user)
                        EventBus.getDefault().post(msg)
                    }
                    // Runs for every solo message, including one in which none of the fields above
                    // is set.
                    incrementFollowBadge()
                }
            }
        }
    }

    override fun shouldTrigger(): Boolean {
        // On tab 0 it shows a toast and returns false. On any other tab it jumps back to tab 0 and
        // returns true. The result goes back to ThrottledNotifier.
        return if (findViewById<FuRongBottomNavigationViewNew>(bottom_navigation_view)?.getCurrentTab() == 0) {
            ToastUtils.show(YZBApplication.getApp(), "再按一次退出")
            false
        } else {
            findViewById<FuRongBottomNavigationViewNew>(bottom_navigation_view)?.selectTab(0, false)
            true
        }
    }

    override fun onTabSelected(tab: Int) {
        // Exactly one fragment is shown and the other three are hidden. Tab 3 uses a light status
        // bar and the rest a dark one. Tab values outside 0 to 3 change nothing.
        when (tab) {
            0 -> {
                StatusBarUtil.setDarkStatusBar(this)
                supportFragmentManager.beginTransaction().show(homeFragment).hide(followFragment)
                        .hide(messageFragment).hide(mineFragment).commitAllowingStateLoss()
            }
            1 -> {
                StatusBarUtil.setDarkStatusBar(this)
                supportFragmentManager.beginTransaction().hide(homeFragment).show(followFragment)
                        .hide(messageFragment).hide(mineFragment).commitAllowingStateLoss()
            }
            2 -> {
                StatusBarUtil.setDarkStatusBar(this)
                supportFragmentManager.beginTransaction().hide(homeFragment).hide(followFragment)
                        .show(messageFragment).hide(mineFragment).commitAllowingStateLoss()
            }
            3 -> {
                StatusBarUtil.setLightStatusBar(this)
                supportFragmentManager.beginTransaction().hide(homeFragment).hide(followFragment)
                        .hide(messageFragment).show(mineFragment).commitAllowingStateLoss()
            }
        }
    }

    /**
     * Request code 272 is matched in onActivityResult, which refreshes the mine fragment when the
     * result is RESULT_OK. checkBindPhone relies on the default forceBind of true.
     */
    fun startBindNewPhone(forceBind: Boolean = true) {
        startActivityForResult(Intent(this, BindPhoneActivity::class.java).putExtra("EXTRA_IS_FORCE", forceBind), 272)
    }

    override fun onTabDoubleClick(tab: Int) {
        // Only a double tap on tab 3 has an effect: it reloads the mine fragment.
        when (tab) {
            3 -> {
                mineFragment.refreshData()
            }
        }
    }

    override fun onTrigger() {
        // Calls the superclass directly, so the override below, which would send control back into
        // ThrottledNotifier, is bypassed.
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 272 && resultCode == RESULT_OK) {
            mineFragment.refreshData()
        }
    }

    override fun onBackPressed() {
        // A back press never finishes the activity here. ThrottledNotifier reaches this activity
        // only through the listener set in onResume, so while paused there is no listener to call.
        ThrottledNotifier.notifyIfDue()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: EventBusMessage) {
        when (messageEvent.what) {
            57 -> showSoloFlag()
            21 -> liveHelper?.stopSoloPlayer()
            30 -> prefs.putBoolean("from_hot_solo_sort", true)
            // Adds a second subscription on the personal channel stored in prefs, with its own
            // handler.
            6 -> webSocketClient?.subscribe(prefs.getString("key_im_person_channel"), ImMessageHandler(this))
        }
    }

    override fun onPause() {
        ThrottledNotifier.clearListener()
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        // The reset runs before showSoloFlag. After it, the back listener is registered, any
        // pending recharge dialog is shown, and the daily sign check runs, which is skipped once
        // signCheckPending is false.
        AppPrefs.peekInstance().putBoolean("key_solo_in_live_checked", false)
        showSoloFlag()
        ThrottledNotifier.setListener(this)
        showRechargeDialog()
        checkDailySign()
    }

    inner class RechargeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only a broadcast whose key_is_source_from_other extra is true (false when the extra
            // is absent) marks the dialog as pending and resets the cached award list to "[]". The
            // dialog itself waits for the next onResume.
            if (TextUtils.equals("action_e_coin_change", intent?.getAction())) {
                if (intent?.getBooleanExtra("key_is_source_from_other", false)
                                ?: throw NullPointerException()) {
                    rechargeDialogPending = true
                    AppPrefs.peekInstance().putString("first_recharge_award_list", "[]")
                }
            }
        }
    }

    fun showRechargeDialog() {
        // The flag is consumed before anything else, so each broadcast yields at most one attempt
        // to show the dialog, and none while it is already showing.
        if (!rechargeDialogPending) {
            return
        }
        rechargeDialogPending = false
        if (progressDialog == null) {
            progressDialog = FirstRechargeLotteryDialog(this)
        }
        if (progressDialog?.isShowing ?: throw NullPointerException()) {
            return
        }
        progressDialog?.show()
    }

    override fun hideSoloFlag() {
        // Sets isForeground to true, while showSoloFlag sets it back to false. Each method sends
        // its own broadcast and EventBus code (28 or 29).
        YZBApplication.getApp().isForeground = true
        sendBroadcast(Intent("hide_solo_flag"))
        EventBus.getDefault().post(EventBusMessage(28))
    }

    override fun showSoloFlag() {
        // Called from onResume and on event 57. Unlike hideSoloFlag, it also stops the shared
        // CallTimer.
        YZBApplication.getApp().isForeground = false
        sendBroadcast(Intent("show_solo_flag"))
        EventBus.getDefault().post(EventBusMessage(29))
        CallTimer.getInstance().stop()
    }

    fun isSoloEnabled(): Boolean {
        return false
    }

    override fun onSoloStart() {

    }

    override fun onSoloStateChanged(isSoloCalling: Boolean) {
    }

    companion object
}
