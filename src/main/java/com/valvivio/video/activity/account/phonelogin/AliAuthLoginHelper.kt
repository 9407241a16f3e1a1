/*
 * Drives a one-tap phone-number login through PhoneNumberAuthHelper, trades the resulting token
 * with the app server for a session, then loads the user's profile before opening the home screen.
 * startAliAuth must run first: it builds the token listener, gets the helper, records the
 * environment check in initResult, sets the auth page style and starts a pre-login.
 * requestLoginToken then opens the auth page or reports it unavailable. A good token reaches
 * quickLogin through the listener, and a successful login leads on to loadUserInfo. Progress and
 * outcomes go back through LoginView, and releaseAuth closes and destroys the helper.
 */
package com.valvivio.video.activity.account.phonelogin

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.lzy.okgo.model.Response
import com.prirara.renrovia.R
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.InitResult
import com.valvivio.flavor.activity.HomeTabActivity
import com.renrovia.network.bean.LoginEntity
import com.valvivio.video.bean.login.AliAuthEntity
import com.valvivio.video.bean.userinfo.UserFullEntity
import com.valvivio.video.mvp.activity.NewRegisterActivity
import com.valvivio.video.utils.JsonUtils
import com.valvivio.video.utils.LogUtils
import com.valvivio.video.utils.ToastUtils
import com.valvivio.video.utils.UserHelper

import app.chat.AppPrefs
import app.net.ApiHelper
import json.callback.StatusCodeCallback

class AliAuthLoginHelper(private val context: FragmentActivity, private val view: LoginView) {

    private val debugMode = LogUtils.DEBUG
    /**
     * Null until startAliAuth stores the checkAuthEnvEnable result; requestLoginToken reads it to
     * decide whether the auth page may open.
     */
    private var initResult: InitResult? = null
    private lateinit var tokenListener: TokenResultListener
    private lateinit var authHelper: PhoneNumberAuthHelper

    /**
     * The pre-login result is not used, so both callbacks do nothing.
     */
    private class EmptyPreLoginListener : PreLoginResultListener {
        override fun onTokenFailed(p0: String?, p1: String?) {
        }

        override fun onTokenSuccess(p0: String?) {
        }
    }

    fun startAliAuth() {
        // Both callbacks post their view work through runOnUiThread before touching LoginView.
        tokenListener = object : TokenResultListener {
            override fun onTokenSuccess(result: String?) {
                if (context is Activity) {
                    context.runOnUiThread {
                        view.hideProgress()
                        val loginEntity =
                            JsonUtils.fromJson(result, AliAuthEntity::class.java) as AliAuthEntity
                        // Success needs code "8000" and a non-empty token; for example "8000" with
                        // an empty token goes to the else branch, shows the entity's msg and calls
                        // onAuthFailed. On success the auth page is closed before the server login
                        // starts.
                        if ("8000".equals(loginEntity.code) && !TextUtils.isEmpty(loginEntity.token)) {
                            authHelper.quitAuthActivity()
                            quickLogin(loginEntity.token)
                        } else {
                            ToastUtils.showToast(context, loginEntity.msg)
                            view.onAuthFailed()
                        }
                    }
                }
            }

            override fun onTokenFailed(errorMsg: String?) {
                // The auth page is closed straight away on this callback's own thread, before the
                // UI work is posted.
                authHelper.quitAuthActivity()
                if (context is Activity) {
                    context.runOnUiThread {
                        view.hideProgress()
                        ToastUtils.showToastRes(context, R.string.aliauth_failed)
                        view.onAuthFailed()
                    }
                }
            }
        }
        authHelper = PhoneNumberAuthHelper.getInstance(context, tokenListener)

        authHelper?.run {
            setDebugMode(debugMode)
            initResult = checkAuthEnvEnable()
        }

        authHelper?.setAuthUIConfig(
            AuthUIConfig.Builder()
                .apply {
                    // The status bar colour is set only on API 21+, and light status bar content
                    // only on API 23+.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        setStatusBarColor(
                            ContextCompat.getColor(
                                context,
                                R.color.white
                            )
                        )
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        setLightColor(true)
                    }
                }
                .setNavColor(ContextCompat.getColor(context, R.color.white))
                .setNavText(context.resources.getString(R.string.one_key_login))
                .setNavReturnImgPath("ic_back_black")
                .setNavTextSize(18)
                .setNavTextColor(ContextCompat.getColor(context, R.color.black1))

                .setLogoImgPath("app_logo")
                .setLogoWidth(80)
                .setLogoHeight(80)

                .setLogBtnText(context.resources.getString(R.string.auth_login1))
                .setLogBtnBackgroundPath("btn_background_login")
                .setLogBtnTextSize(15)

                .setSwitchAccHidden(true)
                .setSwitchAccText(context.resources.getString(R.string.change_password_login))
                .setSwitchAccTextSize(12)
                .setSwitchAccTextColor(ContextCompat.getColor(context, R.color.header_tab_color))

                .setSloganTextSize(13)
                .setSloganOffsetY(10)
                .setPrivacyState(true)
                .create()
        )

        // The pre-login result goes to the no-op listener, so it only prepares the helper.
        authHelper?.preLogin(5, EmptyPreLoginListener())
    }

    /**
     * authHelper is lateinit, so this must follow startAliAuth or Kotlin throws on the
     * uninitialised property despite the safe calls.
     */
    fun releaseAuth() {
        authHelper?.quitAuthActivity()
        authHelper?.onDestroy()
    }

    fun requestLoginToken(title: String?) {

        // Throws NullPointerException when initResult is still null, so startAliAuth must have run
        // first.
        val can4gAuth = initResult?.isCan4GAuth ?: throw NullPointerException()
        if (can4gAuth) {
            view.showProgress()
            authHelper.addAuthRegistViewConfig(
                "my_tv",
                AuthRegisterViewConfig.Builder().setView(null).setRootViewId(0).build()
            )
            authHelper.getLoginToken(8000)
        } else {
            view.onAuthUnavailable()
        }
    }

    /**
     * Sends the gateway token as the access token with auth type PHONE and phone auth type QUICK.
     * token!! throws on null, but the only caller passes a token already checked as non-empty.
     */
    private fun quickLogin(token: String?) {
        view.showProgress()
        val params = hashMapOf<String, String>().apply {
            put("auth.authType", "PHONE")
            put("auth.phoneAuthType", "QUICK")
            put("auth.accessToken", token!!)
        }
        ApiHelper.loginByPassword(
            context,
            params,
            object : StatusCodeCallback<LoginEntity>() {
                override fun onSuccess(response: Response<LoginEntity>?) {
                    if (context is Activity) {
                        val body = response?.body()
                        // body!! throws if the response has no body; the session id is stored
                        // before the profile lookup by name.
                        AppPrefs.getInstance(context).setSessionId(body!!.sessionId)

                        loadUserInfo(body.name)
                    }
                }

                override fun onErrorInfo(p0: String?, p1: String?) {
                    super.onErrorInfo(p0, p1)
                    view.hideProgress()
                    ToastUtils.showToastRes(context, R.string.aliauth_failed)
                }

                // 19306 shows the change-password message and calls onAuthUnavailable, and 19300
                // opens NewRegisterActivity with action "action_go_register". Any other code only
                // hides the progress after the superclass handling.
                override fun onLotusError(code: Int, message: String?) {
                    super.onLotusError(code, message)
                    view.hideProgress()
                    when (code) {
                        19306 -> {
                            ToastUtils.showToastRes(context, R.string.aliauth_failed_change_password)
                            view.onAuthUnavailable()
                        }
                        //需要注册
                        19300 -> {
                            if (context is Activity) {
                                val intent =
                                    Intent(context, NewRegisterActivity::class.java)
                                intent.action = "action_go_register"
                                context.startActivity(intent)
                            }
                        }
                        else -> return
                    }
                }
            }
        )
    }

    /**
     * Opens HomeTabActivity, finishes the login activity and saves the login state tagged
     * "LoginByPhone" only when the response and its body are non-null. Progress is hidden in
     * onFinish.
     */
    private fun loadUserInfo(name: String) {
        ApiHelper.getUserFullByName(this, name, object : StatusCodeCallback<UserFullEntity>() {
            override fun onSuccess(response: Response<UserFullEntity>?) {
                if (response != null) {
                    val userFullEntity = response.body()
                    if (userFullEntity != null) {
                        context.startActivity(Intent(context, HomeTabActivity::class.java))
                        context.finish()
                        UserHelper.saveLoginState(userFullEntity.user, "LoginByPhone")
                    }
                }
            }

            override fun onFinish() {
                super.onFinish()
                view.hideProgress()
            }
        })
    }
}
