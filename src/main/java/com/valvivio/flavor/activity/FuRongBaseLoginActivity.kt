/*
 * Signs a user in through third-party authorization, phone quick-login tokens or phone and
 * password, and falls back to registering an account when the server asks for it. The social entry
 * points call a provider's authorize method, and its completion Bundle goes to doLogin. phoneLogin
 * and registerAccount build a LoginBody or RegisterBody from the provider Bundle, the access token
 * or the phone credentials. Each request is an Observable whose subscription is added to
 * compositeDisposable. A successful response stores the session id in both AppPrefs and
 * LoginCache, then fetchUserInfo loads the full user and saves the login state. Leaving the screen
 * is driven separately: an EmptyEvent posted on EventBus replaces the whole activity stack with
 * HomeTabActivity.
 */
package com.valvivio.flavor.activity

import android.content.Intent
import android.os.Bundle
import com.renrovia.network.bean.LoginEntity
import com.brivatix.network.body.LoginBody
import com.brivatix.network.body.RegisterBody
import com.renrovia.network.repository.enums.AuthType
import com.renrovia.network.repository.enums.PhoneAuthType
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.lzy.okgo.model.Response
import com.prirara.renrovia.R
import com.valvivio.video.activity.WebViewActivity
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.TagEntity
import com.valvivio.video.bean.userinfo.UserFullEntity
import com.valvivio.video.mvp.event.EmptyEvent
import com.valvivio.video.push.PushManager2
import com.valvivio.video.utils.ActivityStack
import com.valvivio.video.utils.NetworkUtils
import com.valvivio.video.utils.ShareUtils
import com.valvivio.video.utils.ToastUtils
import com.valvivio.video.utils.UmengReporter
import com.valvivio.video.utils.UserHelper
import app.network.BaseDataObserver
import app.network.BaseObserver
import app.login.LoginCache
import app.repository.UserRepository
import app.chat.AppPrefs
import app.account.AccountApi
import app.net.ApiHelper
import json.callback.StatusCodeCallback
import core.platform.auth.listener.AuthListener
import core.platform.auth.qq.QqAuthHelper
import core.platform.auth.weixin.WeixinAuthHelper
import core.platform.auth.weibo.WeiboAuthHelper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses inherit the login entry points and must let onCreated run before loginWeibo is
 * called, because the Weibo helper is only created there.
 */
abstract class FuRongBaseLoginActivity : BaseFuRongActivity() {
    /**
     * Where a successful login or registration stores its session id, alongside LoginCache.
     */
    protected val preferences: AppPrefs = AppPrefs.getInstance(YZBApplication.getInstance())

    protected val  qqAuth = QqAuthHelper(YZBApplication.getInstance())
    protected val  weixinAuth = WeixinAuthHelper(YZBApplication.getInstance())
    /**
     * Stays null until onCreated; because loginWeibo uses a safe call, authorization is skipped if
     * it is called earlier.
     */
    protected var weiboAuth :WeiboAuthHelper? =null
        private set

    // Default birthday for password registration: eighteen years before the current year
    private fun getDefaultBirthday(): String {
        val year = Calendar.getInstance().get(Calendar.YEAR) - 18
            return String.format("", year)
    }

    /**
     * Shows the loading dialog before authorizing, and every listener callback dismisses it; a
     * completed authorization passes the provider's Bundle to doLogin with no phone auth type.
     */
    fun loginQq() {
        UmengReporter.reportEvent("login_qq")
        appLoading.show()
        // The catch only covers exceptions thrown while authorize starts; failures reported later
        // arrive through onError.
        try {
            qqAuth.authorize(this@FuRongBaseLoginActivity,object : AuthListener {
                override fun onError() {
                    appLoading.dismiss()
                    ToastUtils.show(YZBApplication.getInstance(),
                            getString(R.string.msg_sns_auth_failed, getString(R.string.qq)))
                }

                override fun onComplete(userInfo: Bundle) {
                    appLoading.dismiss()
                    doLogin(AuthType.QQ, null, userInfo)
                }

                // Cancelling QQ authorization only hides the dialog, while the Weixin and Weibo
                // paths also show a cancelled toast.
                override fun onCancel() {
                    appLoading.dismiss()
                }
            })
        }catch (e: Exception) {
            appLoading.dismiss()
            ToastUtils.show(YZBApplication.getInstance(), R.string.qq_login_error)
        }

    }

    /**
     * Same flow as loginQq but with no try block, so an exception thrown by authorize itself
     * propagates to the caller.
     */
    fun loginWeixin() {
        UmengReporter.reportEvent("login_weixin")

        appLoading.show()
        weixinAuth.authorize(object : AuthListener {
            override fun onError() {
                appLoading.dismiss()
                ToastUtils.show(YZBApplication.getInstance(),
                        getString(R.string.msg_sns_auth_failed, getString(R.string.weixin)))
            }

            override fun onComplete(userInfo: Bundle) {
                appLoading.dismiss()
                doLogin(AuthType.WECHAT, null, userInfo)
            }

            override fun onCancel() {
                appLoading.dismiss()
                ToastUtils.show(YZBApplication.getInstance(), getString(R.string.Has_been_cancelled))
            }
        })
    }

    fun loginWeibo() {
        UmengReporter.reportEvent("login_weibo")
        appLoading.show()
        // Marks this activity's own intent, so anything reading the intent afterwards can tell the
        // login started from Weibo.
        intent.putExtra("is_weibo_login", true)
        weiboAuth?.authorize(object : AuthListener {
            override fun onError() {
                appLoading.dismiss()
                ToastUtils.show(YZBApplication.getInstance(),
                        getString(R.string.msg_sns_auth_failed, getString(R.string.weibo)))
            }

            override fun onComplete(userInfo: Bundle) {
                appLoading.dismiss()
                doLogin(AuthType.SINA, null, userInfo)
            }

            override fun onCancel() {
                appLoading.dismiss()
                ToastUtils.show(YZBApplication.getInstance(), R.string.Has_been_cancelled)
            }
        })
    }

    fun showPrivacyPolicy() {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("extra_key_url", "http://portal.example/privacy.html")
        intent.putExtra("extra_title", "用户隐私协议")
        startActivity(intent)
    }

    fun showRegisterAgreement() {
        val agreementIntent = Intent(this, WebViewActivity::class.java)
        agreementIntent.putExtra("extra_key_url", "http://portal.example/liveapp/protocol/agreement.html")
        agreementIntent.putExtra("extra_title", "用户注册协议")
        startActivity(agreementIntent)
    }

    /**
     * Creates the Weibo helper with this activity and subscribes to EventBus; the isRegistered
     * check matters because EventBus throws if the same subscriber registers twice.
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        weiboAuth = WeiboAuthHelper(this)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Quick phone login needs only the token; with PhoneAuthType.QUICK, doLogin ignores the
     * Bundle.
     */
    fun loginByPhoneToken(accessToken: String) {
        doLogin(AuthType.PHONE, PhoneAuthType.QUICK, null,accessToken)
    }

    /**
     * Unregisters so EventBus keeps no reference to a destroyed activity; the check makes this a
     * no-op when onCreated never registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread for any EmptyEvent: the home screen is started first, then every
     * stacked activity and this one are finished, so the task is not left empty between the two
     * steps.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMessage(event: EmptyEvent) {
        startActivity(Intent(this, HomeTabActivity::class.java))
        ActivityStack.getInstance().finishAll()
        finish()
    }


    /**
     * Builds a LoginBody and posts it with AccountApi.login. Device fields come first: the stored
     * trace id, the push channel id, and the client IP, which is set only when NetworkUtils
     * returns one. The credential fields depend on the phone auth type.
     */
    private fun doLogin(authType: AuthType, phoneAuthType: PhoneAuthType?, userInfo: Bundle?, accessToken: String? = null) {
        val body = LoginBody()
        val mTraceId = AppPrefs.getInstance(YZBApplication.getInstance()).getString("key_new_devices_trace")
        body.traceId = (mTraceId)
        val pushManager = PushManager2.getInstance(YZBApplication.getInstance())
        val channelId = pushManager.channelId
        body.pushId = (channelId)
        val clientIp = NetworkUtils.getIpAddress(YZBApplication.getInstance())
        if ((null != clientIp)) {
            body.clientIp = (clientIp)
        }

        // Quick phone login sends the accessToken parameter. For any other phoneAuthType,
        // including null, the Bundle keys are used.
        if (phoneAuthType == PhoneAuthType.QUICK) {
            body.authType = (authType.type.uppercase(Locale.getDefault()))
            body.phoneAuthType = (phoneAuthType.getType())
            body.accessToken = (accessToken)
        } else {
            val openId = userInfo?.getString("openid")
            val refreshToken = userInfo?.getString("refreshtoken")
            // This local shadows the accessToken parameter, so in this branch the token always
            // comes from the Bundle.
            val accessToken = userInfo?.getString("accesstoken")
            // Social providers must yield a non-empty access token; otherwise the method toasts
            // and returns before any request is made.
            if (authType === AuthType.QQ || authType === AuthType.WECHAT || authType === AuthType.SINA) {
                if( (accessToken.isNullOrEmpty())) {
                    ToastUtils.show(YZBApplication.getInstance(), R.string.auth_fail)
                    return
                }
            }
            body.authType = (authType.getType().uppercase(Locale.getDefault()))
            body .token= (openId)
            body.accessToken = (accessToken)
            body.refreshToken = (refreshToken)
        }

        val observable: Observable<LoginEntity> = AccountApi.login(applicationContext, body)
        observable.subscribe(object : BaseDataObserver<LoginEntity, Any?>(applicationContext, appLoading) {
            // Adding the subscription to the activity's compositeDisposable ties the request to
            // the activity's disposables.
            public override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
                compositeDisposable.add(disposable)
            }

            // The session id is written to both stores before the user lookup, and the name is
            // cached before fetchUserInfo runs with an empty action. If the name is missing, no
            // user info is fetched.
            public override fun handleData(data: LoginEntity) {
                val sessionId = data.getSessionId()
                if ((null != sessionId)) {
                    preferences.setSessionId(sessionId)
                    LoginCache.getInstance(applicationContext).setSessionId(sessionId)
                }
                val name = data.getName()
                if ((null != name)) {
                    LoginCache.getInstance(applicationContext).setName(name)
                    fetchUserInfo(name, "")
                }
                ToastUtils.show(applicationContext, "")
            }

            // The server's message is shown as is; a null response produces the text "null".
            public override fun handleFail(response: FailResponse<Any?>?) {
                ToastUtils.show(applicationContext, "" + response?.getMessage())
            }

            public override fun handleException(e: Throwable) {
                ToastUtils.show(applicationContext, "")
            }
        })
    }

    /**
     * Like doLogin but posts to AccountApi.loginQuick and also handles password login. A null
     * phoneAuthType means social login from the Bundle, and in that branch the accessToken
     * parameter is shadowed. Code 19300 in the reply leads on to registration.
     */
    protected fun phoneLogin(authType: AuthType, phoneAuthType: PhoneAuthType?, userInfo: Bundle?, accessToken: String?, phone: String?, region: String?, password: String?) {
        val body = LoginBody()

        if (null == phoneAuthType) {
            val openId = userInfo?.getString("openid")
            val refreshToken = userInfo?.getString("refreshtoken")
            val accessToken = userInfo?.getString("accesstoken")
            if (authType === AuthType.QQ || authType === AuthType.WECHAT || authType === AuthType.SINA) {
                if ((accessToken == null || accessToken.isEmpty())) {
                    ToastUtils.show(YZBApplication.getInstance(), R.string.auth_fail)
                    return
                }
            }
            body.authType = (authType.getType().uppercase(Locale.getDefault()))
            body.token = (openId)
            body.accessToken = (accessToken)
            body.refreshToken = (refreshToken)
        } else {
            when (phoneAuthType) {
                PhoneAuthType.QUICK ->  {
                    body.authType = (authType.getType().uppercase(Locale.getDefault()))
                    body.phoneAuthType = (phoneAuthType.getType())
                    body.accessToken = (accessToken)
                }
                PhoneAuthType.PASSWORD -> {
                    // Phone and region are combined by String.format into one id that is sent as
                    // both phone and token, with the password passed through ShareUtils.encrypt.
                    val loginId = String.format("", phone, region)
                    val encrypted = ShareUtils.encrypt(password)
                    body.authType = (authType.getType().uppercase(Locale.getDefault()))
                    body.phoneAuthType = (phoneAuthType.getType())
                    body.phone = (loginId)
                    body.token = (loginId)
                    body.password = (encrypted)
                }
                else -> {}
            }
        }
        val observable: Observable<LoginEntity> = AccountApi.loginQuick(applicationContext, body)
        observable.subscribe(object : BaseDataObserver<LoginEntity, Any?>(applicationContext, appLoading) {
            public override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
                compositeDisposable.add(disposable)
            }

            public override fun handleData(data: LoginEntity) {
                val sessionId = data.getSessionId()
                if ((null != sessionId)) {
                    preferences.setSessionId(sessionId)
                    LoginCache.getInstance(applicationContext).setSessionId(sessionId)
                }
                val name = data.getName()
                if ((null != name)) {
                    LoginCache.getInstance(applicationContext).setName(name)
                    fetchUserInfo(name, "")
                }
                ToastUtils.show(applicationContext, "")
            }

            // Only code "19300" triggers registration. Social logins (null type) reuse the same
            // Bundle, so registerAccount can copy its profile fields. Quick logins forward the
            // access token. Password logins just show the server message, and any other code shows
            // the message too.
            public override fun handleFail(response: FailResponse<Any?>?) {
                val responseCode = response?.code
                // 19300: fall back to registering with the same credentials
                if ((responseCode == "19300")) {
                    if ((phoneAuthType == null)) {
                        registerAccount(authType, phoneAuthType, userInfo)
                    }
                    else {
                        when (phoneAuthType) {
                            PhoneAuthType.QUICK -> registerAccount(authType, phoneAuthType, userInfo, accessToken)
                            PhoneAuthType.PASSWORD -> ToastUtils.show(applicationContext, response?.getMessage())
                            else -> {}
                        }
                    }
                }
                else {
                    ToastUtils.show(applicationContext, "" + response?.getMessage())
                }
            }

            public override fun handleException(e: Throwable) {
                ToastUtils.show(applicationContext, "")
            }
        })
    }

    /**
     * Builds a RegisterBody and posts it with AccountApi.register. A null phoneAuthType copies
     * provider profile fields from the Bundle, and each field is set only when its key is present,
     * so absent keys leave the body's defaults. Quick and password registration use the explicit
     * parameters instead.
     */
    protected fun registerAccount(authType: AuthType, phoneAuthType: PhoneAuthType?, userInfo: Bundle?, accessToken: String? = null,
                               phone: String? = null, password: String? = null) {
        val body = RegisterBody()
        if (phoneAuthType == null) {
            val openId = userInfo?.getString("openid")
            val accessToken = userInfo?.getString("accesstoken")
            val expiresIn = userInfo?.getLong("expiresin")
            val icon = userInfo?.getString("headimgurl")
            val sex = userInfo?.getString("")
            val city = userInfo?.getString("city")
            val nickname = userInfo?.getString("nickname")
            val description = userInfo?.getString("description")
            val birthday = userInfo?.getString("birthday")
            val refreshToken = userInfo?.getString("refreshtoken")
            // For social registration the auth type is read from the Bundle's "authtype" string,
            // not from the authType parameter.
            val type = userInfo?.getString("authtype")
            if ((null != birthday)) {
                body.birthday = (birthday)
            }
            if ((null != openId)) {
                body.token= (openId)
            }
            if ((null != accessToken)) {
                body.accessToken = (accessToken)
            }
            if ((null != refreshToken)) {
                body.refreshToken = (refreshToken)
            }
            if ((null != city)) {
                body.setLocation(city)
                body.gpsLocation = (city)
            }
            if ((null != description)) {
                body.signature = (description)
            }
            if ((null != type)) {
                body.authType = (type)
            }
            if ((null != nickname)) {
                body.setNickname(nickname)
            }
            if ((null != icon)) {
                body.setLogourl(icon)
            }
            // Tags arrive as a serializable List of TagEntity; any other type fails the safe cast
            // and leaves both strings empty.
            val tagsObj = userInfo?.getSerializable("extra_users_tags")
            var tagNames = ""
            var tagIds = ""
            if ((null != tagsObj)) {
                val list =tagsObj as? List<TagEntity>
                if ((null != list)) {
                    // Each tag adds its value and a comma; for tag ids 3 and 7 the loop yields
                    // "3,7,", which the trim below turns into "3,7".
                    for (entity in list) {
                        tagNames += entity.tagname + ","
                        tagIds += entity.tagid.toString() + ","
                    }
                }
                // Drop the trailing comma
                if ((tagNames.indexOf(",") != -1)) {
                    tagNames = tagNames.substring(0, tagNames.length - 1)
                }
                if ((tagIds.indexOf(",") != -1)) {
                    tagIds = tagIds.substring(0, tagIds.length - 1)
                }

            }
            // Set even when no tags were supplied, in which case the server receives an empty
            // string.
            body.tags = (tagIds)
        } else {
            when (phoneAuthType) {
                PhoneAuthType.QUICK ->  {
                    body.authType = (authType.type.uppercase(Locale.getDefault()))
                    body.phoneAuthType = (phoneAuthType.type)
                    body.accessToken = (accessToken)
                }
                // Password registration sends the phone and password exactly as passed in and
                // fills the birthday from getDefaultBirthday.
                PhoneAuthType.PASSWORD ->  {
                    body.authType = (authType.type.uppercase(Locale.getDefault()))
                    body.phoneAuthType = (phoneAuthType.type)
                    body.birthday = (getDefaultBirthday())
                    body.phone = (phone)
                    body.password =(password)
                }
                else -> {}
            }
        }
        val observable: Observable<LoginEntity> = AccountApi.register(applicationContext, body)
        observable.subscribe(object : BaseDataObserver<LoginEntity, Any?>(applicationContext, appLoading) {
            public override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
                compositeDisposable.add(disposable)
            }

            // Stores the session id like the login paths but does not cache the name in
            // LoginCache; the user lookup is tagged "RegisterByAuth" for saveLoginState.
            public override fun handleData(data: LoginEntity) {
                val sessionId = data.getSessionId()
                if ((null != sessionId)) {
                    preferences.setSessionId(sessionId)
                    LoginCache.getInstance(applicationContext).setSessionId(sessionId)
                }
                val name = data.getName()
                if ((null != name)) {
                    fetchUserInfo(name, "RegisterByAuth")
                }
            }

            // Codes "19305" and "19306" map to local string resources and return early; any other
            // failure, including a null code, shows the server message.
            public override fun handleFail(response: FailResponse<Any?>?) {
                val responseCode = response?.code
                if ((null != responseCode)) {
                    when (responseCode) {
                        "19305" ->  {
                            ToastUtils.show(applicationContext, R.string.msg_phone_registered)
                            return
                        }
                        "19306" ->  {
                            ToastUtils.show(applicationContext, R.string.msg_registered_error)
                            return
                        }
                    }
                }
                ToastUtils.show(applicationContext, response?.getMessage())
            }

            public override fun handleException(e: Throwable) {
                e.printStackTrace()
                ToastUtils.show(applicationContext, "")
            }
        })
    }

    /**
     * Unlike the other calls, this observer gets the raw BaseResponse, so success is decided by
     * isSuccess(). The caller's listener runs only in that case; otherwise the response message is
     * shown.
     */
    protected fun loginWithPassword(phoneNumber: String, password: String, listener: () -> Unit) {
        val observable: Observable<BaseResponse<Any>> = UserRepository.loginWithPassword(applicationContext, phoneNumber, password)
        observable.subscribe(object : BaseObserver<Any, Any?>(applicationContext, appLoading) {
            public override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
                compositeDisposable.add(disposable)
            }

            public override fun handleData(data: BaseResponse<Any>) {
                if (data.isSuccess()) {
                    listener()
                }
                else {
                    ToastUtils.show(applicationContext, data.message)
                }
            }

            // Uses the same code-to-message mapping as registerAccount's failure handler.
            public override fun handleFail(response: FailResponse<Any?>?) {
                val responseCode = response?.code
                if ((null != responseCode)) {
                    when (responseCode) {
                        "19305" ->  {
                            ToastUtils.show(applicationContext, R.string.msg_phone_registered)
                            return
                        }
                        "19306" ->  {
                            ToastUtils.show(applicationContext, R.string.msg_registered_error)
                            return
                        }
                    }
                }
                ToastUtils.show(applicationContext, response?.getMessage())
            }

            public override fun handleException(e: Throwable) {
                e.printStackTrace()
                ToastUtils.show(applicationContext, "")
            }
        })
    }

    /**
     * Loads the full user by name and hands it to UserHelper.saveLoginState together with the
     * action tag. Nothing is saved if the activity is finishing, the response is null or its body
     * is null.
     */
    protected fun fetchUserInfo(name: String, action: String) {
        ApiHelper.getUserFullByName(this, name, object : StatusCodeCallback<UserFullEntity?>() {
            public override fun onFinish() {
                super.onFinish()
            }

            public override fun onSuccess(response: Response<UserFullEntity?>?) {
                if (!isFinishing() && null != response) {
                    val resultInfo = response.body()
                    if ((null != resultInfo)) {
                        UserHelper.saveLoginState(resultInfo.getUser(), action)
                    }
                }
            }
        })
    }
}
