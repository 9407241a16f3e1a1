package com.brivatix.flavor.activity

import androidx.appcompat.app.AppCompatActivity
import com.talteren.bridge.dialog.LoadingDialog
import io.reactivex.disposables.CompositeDisposable

/**
 * 登录、注册、找回密码页面的基类：提供请求时显示的加载框，页面关闭时取消未完成的请求
 */
open class BaseLoginActivity : AppCompatActivity() {

    val loading: LoadingDialog by lazy { LoadingDialog(supportFragmentManager) }

    protected val disposables = CompositeDisposable()

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
