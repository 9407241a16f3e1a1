package com.valvivio.flavor.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.prirara.renrovia.R
import com.brivatix.ui.view.SpannableTextView
import com.valvivio.video.activity.WebViewActivity
import com.valvivio.video.activity_new.activity.settings.BaseAboutUsActivity

class AboutUsActivity : BaseAboutUsActivity() {

    override fun isCopyrightVisible(): Boolean {
        return true
    }

    override fun isAccountVisible(): Boolean {
        return true
    }

    override fun isAboutVisible(): Boolean {
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initAgreement()
    }

    private fun initAgreement() {
        // The view is set to GONE before its text is filled in below, so the line is built but not
        // shown.
        findViewById<SpannableTextView>(R.id.spannable_text_view)?.visibility = View.GONE
        // The !! throws if the layout has no spannable_text_view; the view starts observing the
        // lifecycle before any text is added.
        lifecycle.addObserver(findViewById<SpannableTextView>(R.id.spannable_text_view)!!)
        findViewById<SpannableTextView>(R.id.spannable_text_view)?.apply {
            addText("登录即代表同意", Color.parseColor("#666666"))
            addText("《用户注册协议》", Color.parseColor("#FF296C")) {
                openUserAgreementPage()
            }
            addText("《用户隐私协议》", Color.parseColor("#FF296C")) {
                openPrivacyPage()
            }
            // Called after the last addText so that all three pieces, with their colors and click
            // handlers, end up in the view.
            rebuildText()
        }
    }

    private fun openPrivacyPage() {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("extra_key_url", "http://app.example/privacy.html")
        intent.putExtra("extra_title", "用户隐私协议")
        startActivity(intent)
    }

    private fun openUserAgreementPage() {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("extra_key_url", "http://app.example/liveapp/protocol/agreement.html")
        intent.putExtra("extra_title", "用户注册协议")
        startActivity(intent)
    }
}
