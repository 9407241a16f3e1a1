/*
 * A login screen that wipes stored playback and session data when created, then offers one-key
 * phone login, login with another phone number, and QQ, WeChat and Weibo login over a looping
 * background video. The one-key flow runs in order: the auto-login button calls
 * verifyEnvAvailable, onLoginResult reacts to the result code and calls startLogin when available,
 * and onTokenReceived hands a non-null token to loginByPhoneToken. Weibo results arrive through
 * onActivityResult, and onDestroy cancels all three social auth objects.
 */
package com.valvivio.flavor.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import com.prirara.renrovia.R
import com.brivatix.ui.view.LoginPageVideoPlayerView
import com.brivatix.ui.view.SpannableTextView
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.valvivio.video.utils.LanguageUtils
import app.login.LoginCache
import app.login2.OneKeyLoginHelper
import app.chat.AppPrefs
import lib.platform.social.weibo.WeiboAuthHelper
import org.greenrobot.eventbus.EventBus

class LoginActivity : FuRongBaseLoginActivity() {
    /**
     * lateinit because it is built inside onCreated; the auto-login click listener reaches it only
     * after that assignment.
     */
    private lateinit var mAuthLoginManager: OneKeyLoginHelper

    /**
     * Removes the saved playback video id and position, sets "user_show_set_password" to true,
     * logs out the shared prefs, clears LoginCache and posts EventBusMessage(21), so every visit
     * to this screen starts from a signed-out state.
     */
    private fun getDefaultBirthday() {
        AppPrefs.getInstance(applicationContext).remove("last_watch_playback_vid");
        AppPrefs.getInstance(applicationContext).remove("last_watch_playback_position");
        AppPrefs.getInstance(applicationContext).putBoolean("user_show_set_password", true)
        AppPrefs.getInstance(YZBApplication.getInstance()).logout(true)
        LoginCache.Companion.getInstance(applicationContext).clear()
        EventBus.getDefault().post(EventBusMessage(21))
    }

    /**
     * Builds a white lead-in plus two pink clickable segments that open the register and privacy
     * agreements; rebuildText runs once, after all three segments are added.
     */
    private fun initAgreement() {
        lifecycle.addObserver(findViewById<SpannableTextView>(R.id.spannable_text_view))
        findViewById<SpannableTextView>(R.id.spannable_text_view)?.apply {
            addText("登录即代表同意", Color.parseColor("#FFFFFF"))
            addText("《用户注册协议》", Color.parseColor("#FF296C")) {
                showRegisterAgreement()
            }
            addText("《用户隐私协议》", Color.parseColor("#FF296C")) {
                showPrivacyPolicy()
            }
            rebuildText()
        }
    }

    private fun hideServerSelector() {
        findViewById<Spinner?>(R.id.server_choice_sp)?.visibility = View.GONE
        LanguageUtils.setServerType()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed to the Weibo helper only while the intent carries the flag, and the
        // flag is cleared first, so a later unrelated result is not forwarded a second time.
        if (intent.getBooleanExtra("is_weibo_login", false)) {
            intent.putExtra("is_weibo_login", false)
            WeiboAuthHelper.getInstance().authorizeCallBack(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        weixinAuth.cancel()
        qqAuth.cancel()
        // weiboAuth is nullable, unlike the WeChat and QQ auth objects, so it is cancelled with a
        // safe call, before super.onDestroy.
        weiboAuth?.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        super.onCreated(savedInstanceState)
        // The layout comes from com.prirara.renrovia.R, while the view ids come from com.miteto.R.
        // It must be set before any findViewById call below.
        setContentView(com.prirara.renrovia.R.layout.activity_login_fu_rong)
        getDefaultBirthday()
        // The same player view is registered as a lifecycle observer and then given the background
        // clip by file name.
        lifecycle.addObserver(findViewById<LoginPageVideoPlayerView>(R.id.login_page_video_player_view))
        findViewById<LoginPageVideoPlayerView>(R.id.login_page_video_player_view)?.setVideoPath("furong_login_bg.mp4")
        hideServerSelector()

        mAuthLoginManager = object : OneKeyLoginHelper(applicationContext) {
            override fun onLoginResult(available: Boolean, code: String) {
                // "700000" always enables the button; the four 600xxx codes set it to `available`
                // and open phone-number login; any other code leaves the button as it is.
                if ("700000" == code) {
                    findViewById<AppCompatButton?>(R.id.btn_auto_login)?.isEnabled = true
                } else if ("600002" == code) {
                    findViewById<AppCompatButton?>(R.id.btn_auto_login)?.isEnabled = available
                    LoginByPhoneNumberActivity.launcher.launchFrom(this@LoginActivity)
                } else if ("600005" == code) {
                    findViewById<AppCompatButton?>(R.id.btn_auto_login)?.isEnabled = available
                    LoginByPhoneNumberActivity.launcher.launchFrom(this@LoginActivity)
                } else if ("600007" == code) {
                    findViewById<AppCompatButton?>(R.id.btn_auto_login)?.isEnabled = available
                    LoginByPhoneNumberActivity.launcher.launchFrom(this@LoginActivity)
                } else if ("600015" == code) {
                    findViewById<AppCompatButton?>(R.id.btn_auto_login)?.isEnabled = available
                    LoginByPhoneNumberActivity.launcher.launchFrom(this@LoginActivity)
                }
                // This runs for every code, so startLogin can still start even after the
                // phone-number screen has been launched.
                if (available) {
                    mAuthLoginManager.startLogin()
                }
            }

            override fun onTokenReceived(token: String?) {
                // A null token is dropped silently, with no error shown.
                token?.let {
                    loginByPhoneToken(it)
                }
            }
        }

        // Tapping only checks the environment; the actual login starts from onLoginResult.
        findViewById<AppCompatButton?>(R.id.btn_auto_login)?.setOnClickListener(View.OnClickListener {
            mAuthLoginManager.verifyEnvAvailable()
        })
        findViewById<AppCompatTextView?>(R.id.tv_login_by_other_phone_number)?.setOnClickListener(View.OnClickListener {
            LoginByPhoneNumberActivity.launcher.launchFrom(this@LoginActivity)
        })
        findViewById<AppCompatImageButton?>(R.id.ib_login_by_qq)?.setOnClickListener(View.OnClickListener {
            loginQq()
        })
        findViewById<AppCompatImageButton?>(R.id.ib_login_by_wechat)?.setOnClickListener(View.OnClickListener {
            loginWeixin()
        })
        findViewById<AppCompatImageButton?>(R.id.ib_login_by_weibo)?.setOnClickListener(View.OnClickListener {
            loginWeibo()
        })
        initAgreement()
    }

    companion object
}
