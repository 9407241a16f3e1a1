/*
 * Shows the bind-phone-number screen on top of BaseFuRongActivity. The close button and the skip
 * text both end the screen with finishAfterTransition. The captcha button only starts its own
 * countdown when clicked, and the two agreement links just show a toast with their title.
 */
package com.valvivio.flavor.activity

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import com.prirara.renrovia.R
import com.brivatix.ui.view.CaptchaCountDownView
import com.brivatix.ui.view.SpannableTextView
import com.valvivio.video.utils.ToastUtils
import app.statusbar.StatusBarUtil

class FuRongBindPhoneNumberActivity : BaseFuRongActivity() {

    override fun onCreated(savedInstanceState: Bundle?) {
        // The layout comes from com.prirara.renrovia.R, while views are looked up with com.miteto.R
        // ids.
        setContentView(com.prirara.renrovia.R.layout.activity_fu_rong_bind_phone_number)
        // Repeats the dark status bar call that the base class's onCreate already made before
        // onCreated runs.
        StatusBarUtil.setDarkStatusBar(this)

        findViewById<AppCompatImageButton>(R.id.ib_close)?.setOnClickListener {
            finishAfterTransition()
        }

        findViewById<AppCompatTextView>(R.id.tv_skip)?.setOnClickListener {
            finishAfterTransition()
        }

        findViewById<CaptchaCountDownView>(R.id.btn_get_captcha)?.setOnGetCaptchaClickListener {
            // The view is looked up again inside the listener instead of being kept from the outer
            // lookup.
            findViewById<CaptchaCountDownView>(R.id.btn_get_captcha)?.startCountDown()
        }

        initAgreementLinks()
    }

    private fun initAgreementLinks() {
        // The !! throws if the layout lacks spannable_text_view, before the safe-call block below
        // is reached.
        lifecycle.addObserver(findViewById<SpannableTextView>(R.id.spannable_text_view)!!)
        findViewById<SpannableTextView>(R.id.spannable_text_view)?.apply {
            addText("登录即代表同意", Color.parseColor("#666666"))
            addText("《用户注册协议》", Color.parseColor("#FF296C")) {
                ToastUtils.showToast(applicationContext, "《用户注册协议》")
            }
            addText("《用户隐私协议》", Color.parseColor("#FF296C")) {
                ToastUtils.showToast(applicationContext, "《用户隐私协议》")
            }
            rebuildText()
        }
    }

    companion object
}
