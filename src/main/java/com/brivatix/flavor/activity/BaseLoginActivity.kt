package com.brivatix.flavor.activity

import androidx.appcompat.app.AppCompatActivity
import com.talteren.bridge.dialog.LoadingDialog

/**
 * 登录、注册、找回密码页面的基类：提供请求时显示的加载框
 */
open class BaseLoginActivity : AppCompatActivity() {

    val loading: LoadingDialog by lazy { LoadingDialog(supportFragmentManager) }
}
