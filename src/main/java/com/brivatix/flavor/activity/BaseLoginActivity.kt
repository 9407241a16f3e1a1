/*
 * Base login-flow activity that builds one loading dialog on first use and opens the agreement
 * pages in the in-app browser. It disposes every subscription that subclasses add to disposables
 * when it is destroyed.
 */
package com.brivatix.flavor.activity

import androidx.appcompat.app.AppCompatActivity
import com.talteren.bridge.activity.BrowserActivity
import com.talteren.bridge.dialog.LoadingDialog
import com.talteren.bridge.utils.UrlConfig
import io.reactivex.disposables.CompositeDisposable

/**
 * 登录、注册、找回密码页面的基类：提供请求时显示的加载框和协议页，页面关闭时取消未完成的请求
 */
open class BaseLoginActivity : AppCompatActivity() {

    val loading: LoadingDialog by lazy { LoadingDialog(supportFragmentManager) }

    fun getLoadingDialog(): LoadingDialog = loading

    /**
     * Disposed in onDestroy; after that, RxJava's CompositeDisposable disposes anything added to
     * it straight away.
     */
    protected val disposables = CompositeDisposable()

    /**
     * 打开《用户注册协议》
     */
    fun openUserAgreement() {
        BrowserActivity.start(this, BrowserActivity.Params(UrlConfig.userAgreementUrl()))
    }

    /**
     * 打开《用户隐私协议》
     */
    fun openPrivacyAgreement() {
        BrowserActivity.start(this, BrowserActivity.Params(UrlConfig.privacyPolicyUrl()))
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
