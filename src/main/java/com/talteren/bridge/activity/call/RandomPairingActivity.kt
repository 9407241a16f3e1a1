/*
 * Runs a random-pairing screen: it reads a pair type from the intent, then plays a looping SVGA
 * animation, runs a visible counter and shows either the remaining call cards or the per-minute
 * coin price while one solo-match request is pending. When the match answers, the request's io
 * thread first waits the returned matchSeconds. Then jumpToCall routes by pair type: types 1 and 2
 * go through CallModel.checkCall to CallOutActivity, and type 3 looks up the user and fires a chat
 * scheme intent. The match subscription, the main handler, the timer and the CallStatusManager
 * "matching" flag are shared state, released in onDestroy and on the exit paths. The companion's
 * startPairing gates types 1 and 2 on call cards or coins and on camera and microphone permission
 * before launching this screen.
 */
package com.talteren.bridge.activity.call

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.CallEventKeys
import com.talteren.bridge.activity.BrowserActivity
import com.talteren.bridge.activity.CashInActivity
import com.talteren.bridge.activity.ExchangeActivity
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.databinding.ActivityRandomPairingBinding
import com.talteren.bridge.model.CallModel
import com.talteren.bridge.utils.PermissionSettingUtils
import com.renrovia.common.util.CountdownTimer
import com.renrovia.common.util.CallStatusManager
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.MyAssetEntity
import com.renrovia.network.bean.SoloMatchEntity
import com.renrovia.network.bean.SoloMatchImInfoEntity
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.cache.AppConfigCache
import com.renrovia.network.repository.hibi.ImRepository
import com.renrovia.network.repository.hibi.UserInfoRepository
import com.garnetro.permissionslibrary.listener.OnRequestPermissionsListener
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import screen.ScreenAdapter
import permission.PermissionManager
import io.reactivex.disposables.Disposable
import session.UserSession
import asset.AssetRepository
import java.io.File
import java.util.ArrayList

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class RandomPairingActivity : XBaseActivity() {
    /**
     * Assigned in onCreate before any listener, timer tick or network callback can touch the
     * views.
     */
    private lateinit var viewBinding: ActivityRandomPairingBinding

    /**
     * Set only in the match observer's onSubscribe, so finishMatching and onDestroy can cancel a
     * pending match before it reaches jumpToCall.
     */
    private var disposable: Disposable? = null

    /**
     * Started in onCreate; stopped and released in onDestroy and also in the real-name branch,
     * which stops the counter before its dialog appears.
     */
    private val timer: CountdownTimer = CountdownTimer()
    /**
     * Used only for the delayed finish after fail code 19145; onDestroy removes all its callbacks,
     * so that finish cannot run after the screen is destroyed.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val callModel: CallModel by lazy {
        ViewModelProvider(this)[CallModel::class.java]
    }

    /**
     * Defaults to 1 when the extra is absent. Value 1 picks the video price and video call, 2 the
     * voice price and voice call, and 3 a chat. Any other value finishes the screen once a match
     * arrives.
     */
    private var pairType = 1
    /**
     * Shared parser instance; init at onCreate runs before loadFastMatchingAnimation decodes with
     * it.
     */
    private val svgaParser = SVGAParser.shareParser()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        viewBinding = ActivityRandomPairingBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        ScreenAdapter.adapt(this)
        // Read before showCallCardInfo and startSoloMatching, since both branch on it.
        pairType = intent.getIntExtra("EXTRA_PAIR_TYPE", 1)
        viewBinding.customToolBar.setOnLeftButtonClickListener { finishMatching() }
        viewBinding.btnCancel.setOnClickListener { finishMatching() }
        svgaParser.init(applicationContext)
        loadFastMatchingAnimation()
        startTimer()
        // 通话卡信息
        showCallCardInfo()
        // 开始随机匹配
        startSoloMatching()
    }

    /**
     * Disposes the pending match, drops the delayed 19145 finish and stops the timer. It also
     * clears the matching flag that the match response sets, because no other path clears it after
     * a normal call jump.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        handler.removeCallbacksAndMessages(null)
        timer.stop()
        timer.release()
        CallStatusManager.clearStatus(CallEventKeys.matching)
    }

    /**
     * 开始计时
     */
    private fun startTimer() {
        // Each tick writes the count into the label; once the count reaches 60, matching is
        // abandoned through finishMatching, which also disposes the pending request.
        timer.start(1000L) { timerCount ->
            viewBinding.tvTimer.text = String.format("加速匹配中...%s秒", timerCount)
            if (60 <= timerCount) {
                finishMatching()
            }
        }
    }

    /**
     * 显示剩余呼叫卡张数
     */
    private fun showCallCardInfo() {
        // Chat pairing costs no call card or coins, so the tip is hidden; INVISIBLE keeps its
        // layout space.
        if (3 == pairType) {
            viewBinding.tvTip.visibility = View.INVISIBLE
            return
        }

        // On failure or exception the tip is left as the layout defines it.
        ImRepository.getSoloMatchImInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<SoloMatchImInfoEntity, Any>() {
                    override fun onSuccess(result: SoloMatchImInfoEntity) {
                        val callCard = result.callCard
                        // For example, callCard "3" parses to 3 and shows the card count; 0 or
                        // less falls through to the coin price instead.
                        val callCardCount = NumberUtils.parseLong(callCard)
                        if (0L < callCardCount) {
                            viewBinding.tvTip.text = String.format("剩余%s张通话卡", callCardCount)
                            viewBinding.tvTip.visibility = View.VISIBLE
                        } else {
                            // Type 3 returned above, so here only 1 selects the video price and
                            // every other value the voice price.
                            val amount = if (1 == pairType) {
                                result.coinsPerMinuteOfVideo
                            } else {
                                result.coinsPerMinuteOfVoice
                            }
                            viewBinding.tvTip.text = String.format("本次通话%s金币/分钟", amount)
                            viewBinding.tvTip.visibility = View.VISIBLE
                        }
                    }

                    override fun onFail(response: FailResponse<Any>?) {
                    }

                    override fun onException(e: Throwable) {
                        e.printStackTrace()
                    }
                })
    }

    /**
     * 开始随机匹配
     *
     * 成功：跳转去音视频通话界面
     * 失败：展示错误提示，关闭页面
     */
    private fun startSoloMatching() {
        // The request is subscribed on io, and the doOnNext below runs on that io thread before
        // observeOn switches to the main thread.
        val model = ImRepository.soloMatch(pairType.toString()).subscribeOn(Schedulers.io())
        // Posts a toast to the UI thread, marks the matching status, then blocks the io thread for
        // matchSeconds seconds. For example, "5" gives 5000 ms, so onSuccess and the jump come
        // only after that wait.
        val res = { result: SoloMatchEntity ->
            runOnUiThread {
                ToastUtil.show(applicationContext, "随机匹配成功：${result.matchSeconds}")
            }
            CallStatusManager.setStatus(applicationContext, CallEventKeys.matching)
            SystemClock.sleep(NumberUtils.parseLong(result.matchSeconds) * 1000L)
        }

        // doOnNext fires only for an emitted result, so a failed or broken request neither sets
        // the status nor waits.
        model.doOnNext { res(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<SoloMatchEntity, Any>() {

                    // Keeps the subscription so the screen can cancel it before the delayed result
                    // arrives.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposable = d
                    }

                    override fun onSuccess(result: SoloMatchEntity) {
                        // The matched IM user name is what jumpToCall compares with the session
                        // user and passes to the call or chat.
                        jumpToCall(result.name)
                    }

                    override fun onFail(response: FailResponse<Any>?) {
                        // Code "19145" shows its message and closes the screen after 5000 ms. Any
                        // other failure shows the message and closes at once.
                        if (response?.code == "19145") {
                            handler.postDelayed({
                                ToastUtil2.show(applicationContext, response.message)
                                finishAfterTransition()
                            }, 5000L)
                        } else {
                            ToastUtil2.show(applicationContext, response?.message)
                            finishAfterTransition()
                        }
                    }

                    // Any transport or parsing exception closes the screen after a generic
                    // network-failure toast.
                    override fun onException(e: Throwable) {
                        e.printStackTrace()
                        ToastUtil2.show(applicationContext, "网络连接失败，请稍后重试")
                        finishAfterTransition()
                    }
                })
    }

    /**
     * 加载加载匹配动画
     */
    private fun loadFastMatchingAnimation() {
        // Decodes the bundled asset; only on completion is the drawable set and started, and a
        // decode error leaves the view empty.
        svgaParser.decodeFromAssets("FastMatching.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                viewBinding.svgaImageView.setImageDrawable(SVGADrawable(videoItem))
                viewBinding.svgaImageView.startAnimation()
            }

            override fun onError() {
            }
        }, object : SVGAParser.PlayCallback {
            override fun onPlay(file: List<File>) {

            }
        })
    }

    /**
     * 跳转去视频通话
     */
    private fun jumpToCall(toImUserName: String?) {
        // Matching with one's own name only toasts and returns. The screen stays up until the
        // counter hits 60 or the user cancels.
        if (UserSession.getUserName() == toImUserName) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "匹配到了自己")
            return
        }

        // Passed to checkCall for a low balance. It offers exchanging a call card or recharging
        // and leaves the screen open.
        val rechargeListener: () -> Unit = {
            CustomCenterDialog.Builder(supportFragmentManager)
                    .setTitle("余额不足")
                    .setMessage("余额不足，您可通过做任务或充值继续通话")
                    .setFirstButton("兑换通话卡") {
                        ExchangeActivity.start(this)
                        it.dismiss()
                    }
                    .setSecondButton("去充值") {
                        CashInActivity.startWithProduct(this@RandomPairingActivity)
                        it.dismiss()
                    }
                    .build()
                    .show()
        }
        // Passed to checkCall for a general failure, ending the screen the same way as cancel.
        val failListener: () -> Unit = { finishMatching() }
        // Stops the counter and clears the matching status before asking for real-name
        // verification. Both buttons dismiss the dialog, and the dismiss listener then closes this
        // screen.
        val realNameAuthenticationListener: () -> Unit = {
            timer.stop()
            timer.release()
            CallStatusManager.clearStatus(CallEventKeys.matching)
            CustomCenterDialog.Builder(supportFragmentManager)
                .setTitle("实名认证")
                .setMessage("您还没有实名认证")
                .setFirstButton("关闭") {
                    it.dismiss()
                }.setSecondButton("去认证") {
                    BrowserActivity.start(
                        this@RandomPairingActivity,
                        BrowserActivity.Params(AppConfigCache.getRealNameAuthUrl())
                    )
                    it.dismiss()
                }.setDismissListener {
                    finishAfterTransition()
                }
                .build().show()
        }

        // Types 1 and 2 differ only in the type passed to checkCall and CallOutActivity.
        when (pairType) {
            1 -> {
                // checkCall receives the context, call type and target user, then a success
                // callback whose value goes to CallOutActivity.start, then the fail, recharge and
                // real-name listeners in that order.
                callModel.checkCall(applicationContext, 1, toImUserName, {
                    CallOutActivity.start(this, 1, it, toImUserName)
                    finishAfterTransition()
                }, failListener, rechargeListener, realNameAuthenticationListener)
            }

            2 -> {
                callModel.checkCall(applicationContext, 2, toImUserName, {
                    CallOutActivity.start(this, 2, it, toImUserName)
                    finishAfterTransition()
                }, failListener, rechargeListener, realNameAuthenticationListener)
            }

            3 -> {
                // Chat pairing resolves the matched name to user info and opens a single chat with
                // its imUser.
                UserInfoRepository.getUserInfoByName(toImUserName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : ResponseObserver<UserInfoEntity, Any>() {
                            override fun onSuccess(result: UserInfoEntity) {
                                ToastUtil.show(applicationContext, "聊天速配 -> 进入聊天  imUser = ${result.imUser}")
                                // An implicit intent with a custom action and a scheme URI
                                // carrying the conversation id; NEW_TASK is set on it.
                                val intent = Intent("com.prirara.renrovia.action.SchemeJump")
                                // 单聊
                                intent.data = Uri.parse("oupai://im/single?conversation_id=${result.imUser}")
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                            }

                            override fun onFail(response: FailResponse<Any>?) {
                                ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                            }

                            override fun onException(e: Throwable) {
                                e.printStackTrace()
                            }

                            // Closing is placed in onFinish, so the screen ends after success,
                            // failure or exception alike.
                            override fun onFinish() {
                                super.onFinish()
                                finishAfterTransition()
                            }
                        })
            }

            else -> {
                // An unknown pair type clears the matching status set during the match and closes.
                CallStatusManager.clearStatus(CallEventKeys.matching)
                finishAfterTransition()
            }
        }
    }

    /**
     * Disposes the match only if it exists and is still live, then closes. The toolbar, the cancel
     * button, back, the timer limit and failListener all go through here.
     */
    private fun finishMatching() {
        if (null != disposable && false == disposable?.isDisposed) {
            disposable?.dispose()
        }
        finishAfterTransition()
    }

    /**
     * Back goes through finishMatching, so the pending match is disposed before the screen closes.
     */
    override fun onBackPressed() {
        finishMatching()
    }

    companion object {
        /**
         * 开始配对
         */
        fun startPairing(activity: FragmentActivity?, pairType: Int) {
            // Only voice and video are checked for cards, coins and permissions; every other type
            // opens the screen directly.
            if (1 == pairType || 2 == pairType) {
                ImRepository.getSoloMatchImInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : ResponseObserver<SoloMatchImInfoEntity, Any>() {
                            override fun onSuccess(result: SoloMatchImInfoEntity) {
                                val callCard = result.callCard
                                val callCardCount = NumberUtils.parseLong(callCard)
                                // Any positive card count skips the coin check and goes straight
                                // to permissions.
                                if (0L < callCardCount) {
                                    // 有通话卡直接开始匹配
                                    checkPermissions(activity, pairType)
                                } else {
                                    // coinCount stays 0 unless the asset request succeeds. A
                                    // failed request shows its message and makes no decision.
                                    var coinCount = 0L
                                    var assetLoaded = false
                                    // Asset lookup happens only when the user has no call cards.
                                    AssetRepository.getMyAsset()
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(object : ResponseObserver<MyAssetEntity, Any>() {
                                                override fun onSuccess(asset: MyAssetEntity) {
                                                    coinCount = asset.ecoin
                                                    assetLoaded = true
                                                }

                                                override fun onFail(response: FailResponse<Any>?) {
                                                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                                                }

                                                override fun onException(e: Throwable) {
                                                    e.printStackTrace()
                                                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "网络连接失败，请稍后重试")
                                                }

                                                // The coin check runs in onFinish and only once the
                                                // asset request has succeeded.
                                                // With a video price of 10 and ecoin 25, 10 <= 25
                                                // and matching starts. With ecoin 5, the recharge
                                                // dialog shows.
                                                override fun onFinish() {
                                                    super.onFinish()
                                                    if (!assetLoaded) {
                                                        return
                                                    }
                                                    if (1 == pairType &&
                                                            NumberUtils.parseLong(result.coinsPerMinuteOfVideo) <= coinCount) {
                                                        // 视频每分钟扣费小于或等于用户当前金币，开始匹配
                                                        checkPermissions(activity, pairType)
                                                    } else if (2 == pairType &&
                                                            NumberUtils.parseLong(result.coinsPerMinuteOfVoice) <= coinCount) {
                                                        // 语音每分钟扣费小于或等于用户当前金币，开始匹配
                                                        checkPermissions(activity, pairType)
                                                    } else {
                                                        showRechargeDialog(activity)
                                                    }
                                                }
                                            })
                                }
                            }

                            override fun onFail(response: FailResponse<Any>?) {
                                ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                            }

                            override fun onException(e: Throwable) {
                                e.printStackTrace()
                                ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "网络连接失败，请稍后重试")
                            }
                        })
            } else {
                activity?.startActivity(Intent(activity, RandomPairingActivity::class.java)
                        .putExtra("EXTRA_PAIR_TYPE", pairType))
            }
        }

        private fun checkPermissions(activity: FragmentActivity?, pairType: Int) {
            // Asks for camera and microphone with request code 0, even for voice pairing. Granting
            // opens the screen, a permanent denial shows the settings dialog, and any other denial
            // does nothing.
            PermissionManager.requestPermissions(
                0, arrayOf(
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
                ), object : OnRequestPermissionsListener {
                    override fun onPermissionsAuthorized(requestCode: Int, permissions: ArrayList<String>) {
                        activity?.startActivity(Intent(activity, RandomPairingActivity::class.java)
                            .putExtra("EXTRA_PAIR_TYPE", pairType))
                    }

                    override fun onPermissionsDeniedWithIgnore(
                        requestCode: Int,
                        lacksPermissions: ArrayList<String>
                    ) {
                        PermissionSettingUtils.showOpenCallPermissionDialog(
                            activity?.supportFragmentManager,
                            lacksPermissions
                        )
                    }

                    override fun onPermissionsNoAuthorization(
                        requestCode: Int,
                        lacksPermissions: ArrayList<String>
                    ) {

                    }
                }
            )
        }

        /**
         * 唤起余额不足弹框
         */
        private fun showRechargeDialog(activity: FragmentActivity?) {
            // The same choices as the instance rechargeListener, except that recharging calls
            // CashInActivity.start with the given activity rather than startWithProduct.
            CustomCenterDialog.Builder(activity?.supportFragmentManager)
                    .setTitle("余额不足")
                    .setMessage("余额不足，您可通过做任务或充值继续通话")
                    .setFirstButton("兑换通话卡") {
                        ExchangeActivity.start(activity)
                        it.dismiss()
                    }
                    .setSecondButton("去充值") {
                        CashInActivity.start(activity)
                        it.dismiss()
                    }
                    .build()
                    .show()
        }
    }
}
