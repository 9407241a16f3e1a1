/*
 * Drives the splash screen's startup flow. It starts app info, resources and config requests; each
 * item they emit triggers user-remark and splash-screen fetches. In parallel it loads user status
 * and then user info, storing in flags whether the phone is bound, the password is set, the
 * profile is complete and interest tags exist. When that chain ends, whether it succeeded or
 * failed, navigateNext opens the first pending screen in a fixed order through launchers from
 * registerLaunchers. Each screen's result callback clears its flag and calls navigateNext again,
 * until the main screen starts.
 */
package com.prirara.renrovia.module

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatix.video.net.ApiUtil
import com.lorvedor.module.livestudio.activity.InterestLabelActivity
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.flavor.activity.BindPhoneNumberActivity
import com.brivatix.flavor.activity.LoginActivity
import com.talteren.bridge.activity.LaunchAdvertisementActivity
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.SplashPosterEntity
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.CheckPasswordEntity
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.repository.hibi.AppInitRepository
import com.renrovia.network.repository.hibi.UserInfoRepository
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.ImprovePersonalInformationActivity
import com.prirara.renrovia.activity.InitPasswordActivity
import com.prirara.renrovia.activity.MainActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import loading.LoadingView2
import session.UserSession
import repository.ConfigRepository
import repository.LoginStatusRepository
import repository.AppgwRepository

class SplashModel : ViewModel() {

    /**
     * Set by startSplash from skipAD; false makes navigateNext show the advertisement screen
     * first.
     */
    private var adFinished = false
    /**
     * These flags start true, so a failed request or a missing field leaves that step treated as
     * done.
     */
    private var isBindPhone = true
    private var isSetPassword = true
    private var isUserInformationComplete = true
    private var isInterestTagComplete = true

    /**
     * Held weakly so the model does not keep a destroyed activity alive; a null or cleared
     * reference makes navigateNext skip launching.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var adLauncher: ActivityResultLauncher<Intent>? = null
    private var setPasswordLauncher: ActivityResultLauncher<Intent>? = null
    private var bindPhoneLauncher: ActivityResultLauncher<Intent>? = null
    private var perfectInfoLauncher: ActivityResultLauncher<Intent>? = null
    private var interestTagLauncher: ActivityResultLauncher<Intent>? = null

    val actionLiveData = MutableLiveData<SplashAction>()
    val posterLiveData = MutableLiveData<SplashPosterEntity>()

    /**
     * skipAD true marks the ad as already shown; the loading view shown here is hidden only when
     * the user-status chain ends.
     */
    fun startSplash(skipAD: Boolean, iLoading: LoadingView2?)  {
        adFinished = skipAD
        iLoading?.showLoading()
        // merge subscribes to all three sources at once, so the doOnNext below and
        // fetchSplashScreen in onNext run once per item from any of them, in arrival order; errors
        // here do not affect navigation.
        val appInitObservable = Observable.merge(
            AppInitRepository.fetchAppInfo(),
            AppInitRepository.fetchAppResources(),
            ConfigRepository.loadConfig()
        ).doOnNext {
            ApiUtil.fetchUserRemarks()
        }
        appInitObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {

                },
                onNext = {
                    ApiUtil.fetchSplashScreen()
                },
                onComplete = {

                }
            )

        // concat requests user info only after fetchUserStatus completes; if the first errors, the
        // second never runs and navigateNext proceeds with the default flags.
        Observable.concat(
            AppgwRepository.fetchUserStatus(),
            UserInfoRepository.getUserInfoByName(null)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Both sources flow through one stream, so each item is told apart by its runtime
                // type.
                if (it is UserInfoEntity) {
                    // The session is bound with an empty string when the session id or IM user is
                    // null.
                    EVIMClient.instanceLazy.bindSession(UserSession.sessionId?:"",it.imUser?:"")
                    // 有会话后连接 IM
                    it.imTokenInfo?.let { im -> EVIMClient.getInstance().connect(im.token ?: "", im.path ?: "", im.channel ?: "") }
                    isBindPhone = it.isBindPhone()
                    // A null social block counts as complete, so only an explicit false sends the
                    // user to the profile screen.
                    isUserInformationComplete = it.social?.isPerfect ?: true
                    // Only tags of type 0 count; an empty list marks the interest-tag step as
                    // pending.
                    val interestTags = it.getTagByType(0)
                    isInterestTagComplete = interestTags.isNotEmpty()
                } else if (it is BaseResponse<*>) {
                    // A missing or differently typed payload leaves isSetPassword true; only init
                    // false triggers the password screen.
                    val data = it.data as? CheckPasswordEntity
                    isSetPassword = data?.init ?: true
                }
            }
            .subscribeBy(
                onError = {
                    iLoading?.hideLoading()
                    AppLogger.log(TAG, "it = ${it.message}")
                    navigateNext()
                },
                onComplete = {
                    iLoading?.hideLoading()
                    AppLogger.log(
                        TAG,
                        "isBindPhone = $isBindPhone  isSetPassword = $isSetPassword  isUserInformationComplete = $isUserInformationComplete  isInterestTagComplete = $isInterestTagComplete"
                    )
                    navigateNext()
                },
                onNext = {
                }
            )
    }

    /**
     * A null or empty session goes straight to login with no request; otherwise the server login
     * check decides through SplashCheckObserver.
     */
    fun checkLoginAndEnter(enterLoginPage: () -> Unit, enterMainPage: () -> Unit) {
        val sessionId = UserSession.sessionId
        //判空就登录
        if (sessionId.isNullOrEmpty()) {
            enterLoginPage.invoke()
        } else {
            val observer = SplashCheckObserver(enterMainPage, enterLoginPage)
            LoginStatusRepository.checkLogin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        }
    }

    /**
     * Each launcher's callback routes to one result handler; this must run before the activity is
     * started, and before the requests end, or navigateNext finds null launchers.
     */
    fun registerLaunchers(activity: AppCompatActivity) {
        this.activityRef = WeakReference(activity)
        adLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onAdFinished(it)
        }
        setPasswordLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPasswordSetResult(it)
        }
        bindPhoneLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onBindPhoneResult(it)
        }
        perfectInfoLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPerfectInfoResult(it)
        }
        interestTagLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onInterestTagResult(it)
        }
    }

    /**
     * Checks steps in order: ad, phone binding, password, profile, interest tags, then main
     * screen. For example, with adFinished and isBindPhone true but isSetPassword false, it
     * launches the password screen and returns; onPasswordSetResult then sets the flag and
     * re-enters, reaching the profile check.
     */
    private fun navigateNext() {
        if (!adFinished) {
            AppLogger.log(TAG, "AppLocalConfig.getSplashScreenList()?.size = ${AppLocalConfig.getSplashScreenList()?.size}")
            //这里是先显示广告页，然后再进行跳转
            activityRef?.get()?.let { activity ->
                adLauncher?.launch(LaunchAdvertisementActivity.newIntent(activity))
                activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
                // The return sits inside let, so with no live activity the ad is skipped and the
                // next check runs.
                return
            }
        }
        if (!isBindPhone) {
            //跳转绑定手机号界面
            activityRef?.get()?.let { activity ->
                bindPhoneLauncher?.launch(BindPhoneNumberActivity.createIntent(activity))
                return
            }
        }
        if (!isSetPassword) {
            //跳转设置密码页面
            activityRef?.get()?.let { activity ->
                setPasswordLauncher?.launch(InitPasswordActivity.getSplashIntent(activity))
            }
            // This return is outside let, so a pending password step stops the flow even when no
            // activity is available.
            return
        }
        AppLogger.log(TAG, "check  isUserInformationComplete = $isUserInformationComplete")
        if (!isUserInformationComplete) {
            //完善用户信息页面
            activityRef?.get()?.let { activity ->
                perfectInfoLauncher?.launch(
                    Intent(
                        activity,
                        ImprovePersonalInformationActivity::class.java
                    )
                )
                return
            }
        }
        AppLogger.log(TAG, "check  isInterestTagComplete = $isInterestTagComplete   mActivity?.get() = ${activityRef?.get()}")
        if (!isInterestTagComplete) {
            //兴趣标签页面
            activityRef?.get()?.let { activity ->
                interestTagLauncher?.launch(InterestLabelActivity.createSplashIntent(activity))
                return
            }
        }
        ToastUtil.show(EVBaseNetworkClient.instanceLazy, "进入首页")
        // Finishing the splash activity after starting the main screen removes it from the back
        // stack.
        activityRef?.get()?.let { activity ->
            MainActivity.start(activity)
            activity.finishAfterTransition()
        }
    }

    /**
     * Any result code, including a cancel, marks the tags as done.
     */
    private fun onInterestTagResult(result: ActivityResult) {
        isInterestTagComplete = true
        navigateNext()
    }

    /**
     * The result is ignored; closing the ad screen in any way continues the flow.
     */
    private fun onAdFinished(result: ActivityResult) {
        ToastUtil.show(EVBaseNetworkClient.instanceLazy, "启动广告完成")
        adFinished = true
        navigateNext()
    }

    /**
     * Any result code counts as set, as the toast text allows for close or skip.
     */
    private fun onPasswordSetResult(result: ActivityResult) {
        ToastUtil.show(EVBaseNetworkClient.instanceLazy, "设置密码页面关闭，可能是关闭，可能是逃过，可能是设置完成")
        isSetPassword = true
        navigateNext()
    }

    /**
     * A successful binding also clears the password step; a cancel opens login and does not call
     * navigateNext, so the remaining steps are not run here.
     */
    private fun onBindPhoneResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            ToastUtil2.show(EVBaseNetworkClient.instanceLazy, "绑定成功")
            isBindPhone = true
            isSetPassword = true
            navigateNext()
        } else {
            ToastUtil.show(EVBaseNetworkClient.instanceLazy, "绑定取消了，返回登录页")
            activityRef?.get()?.let { activity -> LoginActivity.start(activity) }
        }
    }

    /**
     * Same pattern as binding: success continues the flow, anything else opens login.
     */
    private fun onPerfectInfoResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            ToastUtil2.show(EVBaseNetworkClient.instanceLazy, "完善用户信息成功")
            isUserInformationComplete = true
            navigateNext()
        } else {
            ToastUtil.show(EVBaseNetworkClient.instanceLazy, "完善用户信息取消了，返回登录页")
            activityRef?.get()?.let { activity -> LoginActivity.start(activity) }
        }
    }

    /**
     * Maps the login check to a page: a failure response means login, while a thrown error or a
     * success both go to the main page, so a network error with a stored session still enters.
     */
    class SplashCheckObserver(
        private val enterMainPage: () -> Unit,
        private val enterLoginPage: () -> Unit
    ) : ResponseObserver<Any, Any>() {

        override fun onFailure(response: FailResponse<Any>) {
            enterLoginPage.invoke()
        }

        override fun onError(e: Throwable) {
            enterMainPage.invoke()
        }

        override fun onSuccess(t: Any) {
            enterMainPage.invoke()
        }
    }

    companion object  {
        private val TAG = SplashModel::class.java.simpleName
    }
}
