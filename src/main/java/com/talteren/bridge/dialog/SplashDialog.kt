/*
 * Asks for agreement to the user agreement and privacy policy before first use, and stores the
 * answer in a private SharedPreferences file. show() checks a first-install flag: if it is still
 * set the dialog appears, otherwise agreeListener fires at once with progress 0 and nothing is
 * shown. Agreeing clears the flag, calls agreeListener with 100 and dismisses. Rejecting only
 * calls rejectListener and dismisses, so the next show() asks again.
 */
package com.talteren.bridge.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.bridge.activity.BrowserActivity
import com.talteren.bridge.databinding.DialogSplashBinding
import com.talteren.bridge.utils.UrlConfig
import com.renrovia.common.util.AgreementTextBuilder
import com.renrovia.common.util.ClickableText

class SplashDialog constructor(
    private val fragmentManager: FragmentManager?,
    private val agreeListener: (dialog: SplashDialog, progress: Long) -> Unit,
    private val rejectListener: (dialog: SplashDialog) -> Unit
) : BaseCenterDialog(fragmentManager) {

    private lateinit var mViewBinding: DialogSplashBinding
    private val preferences = EVBaseNetworkClient.getInstanceLazy()
        .getSharedPreferences(SP_NAME_SPLASH_SETTING, Context.MODE_PRIVATE)

    private val textColor = Color.parseColor("#222222")
    private val linkColor = Color.parseColor("#FFFF558F")

    // Only shown until the user has agreed once
    override fun show() {
        // A missing key reads as true, so a fresh install always sees the dialog.
        val isFirstInstall = preferences.getBoolean(KEY_NAME_FIRST_INSTALL, true)
        if (isFirstInstall) {
            super.show()
        } else {
            // The listener runs without the dialog ever being added, so callers get the dialog
            // instance back even though it is not on screen.
            agreeListener(this, 0)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Back presses and outside taps cannot close it; the user has to pick agree or reject.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        mViewBinding = DialogSplashBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        AgreementTextBuilder().apply {
            add(ClickableText("请你务必审慎阅读、充分理解\"用户协议\"和“隐私政策”各条款,包括但不限于:为了向你提供即时客服、问题定位、内容分享等服务,我们需要收集你的设备信息、操作日志等个人信息.你可阅读").color(textColor))
            // The two bracketed titles are links that open the matching URL in BrowserActivity.
            add(ClickableText("《用户协议》").color(linkColor).onClick { openUserAgreement() })
            add(ClickableText("和").color(textColor))
            add(ClickableText("《隐私政策》").color(linkColor).onClick { openPrivacyPolicy() })
            add(ClickableText("了解详细信息。如你同意，请点击'同意'，开始接受我们服务。").color(textColor))
            into(mViewBinding.msg)
        }

        mViewBinding.tvAgree.setOnClickListener {
            // The flag is written before the listener runs, so a show() triggered from the
            // listener already skips the dialog.
            preferences.edit().putBoolean(KEY_NAME_FIRST_INSTALL, false).apply()
            agreeListener(this, 100)
            dismiss()
        }

        mViewBinding.tvReject.setOnClickListener {
            rejectListener(this)
            dismiss()
        }
    }

    /**
     * Setting the flag back to true makes the next show() display the dialog again.
     */
    fun resetFirstInstallFlag() {
        preferences.edit().putBoolean(KEY_NAME_FIRST_INSTALL, true).apply()
    }

    private fun openPrivacyPolicy() {
        BrowserActivity.launch(activity, BrowserActivity.Params(UrlConfig.privacyPolicyUrl()))
    }

    private fun openUserAgreement() {
        BrowserActivity.launch(activity, BrowserActivity.Params(UrlConfig.userAgreementUrl()))
    }

    companion object {
        private const val SP_NAME_SPLASH_SETTING = "SP_NAME_SPLASH_SETTING"
        private const val KEY_NAME_FIRST_INSTALL = "KEY_NAME_FIRST_INSTALL"
    }

}
