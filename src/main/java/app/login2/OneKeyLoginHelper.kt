/*
 * Drives phone-number one-key login through PhoneNumberAuthHelper. Construction registers one
 * TokenListener, enables SDK logging and applies the auth page UI config. requestToken stores the
 * Callback, reports onStart and starts an environment check. SDK answers come back through
 * TokenListener, which parses them as TokenRet and routes them by code to the abstract
 * onTokenReceived and onLoginResult. The subclass from getHelper maps those onto the stored
 * Callback, and a success with code "600024" makes it call startLogin to request the actual token.
 */
package app.login2

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.renrovia.common.util.LogUtil
import com.google.gson.Gson
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.valvivio.video.utils.ToastUtils

abstract class OneKeyLoginHelper(context: Context) {

    val appContext: Context = context
    /**
     * onTokenFailed posts its reporting and toasts through this main-looper handler.
     * onTokenSuccess runs its own on whatever thread calls it.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val gson: Gson = Gson()
    private val tokenListener: TokenResultListener = TokenListener()
    /**
     * Property initializers run top to bottom, so tokenListener, gson and mainHandler already
     * exist when the listener is handed to getInstance.
     */
    private val authHelper = PhoneNumberAuthHelper.getInstance(appContext, tokenListener)

    init {
        //设置运行中的秘钥
        authHelper?.setAuthSDKInfo("YOUR_AUTH_SDK_INFO")
        //设置监听器
        authHelper?.setAuthListener(tokenListener)
        //打开SDK调试日志
        authHelper?.setLoggerEnable(true)
        //实现个性化UI方法
        val config = AuthUIConfig.Builder().apply {
            //导航栏样式
            setNavText("免密登录")                                  //设置导航栏标题文字
            setNavTextColor(Color.parseColor("#333333"))             //设置导航栏标题文字颜色
            setNavTextSize(18)                                       //设置导航栏标题文字大小
            //logo
            setLogoImgPath("auth_login_logo")                           //设置logo图片路径
            setLogoWidth(72)                                         //设置logo宽度
            setLogoHeight(107)                                       //设置logo高度
            //设置的slogan文案
            setSloganText(" ")    //" "表示没有slogan文案
            setStatusBarColor(Color.WHITE)                           //设置状态栏颜色
            setNavColor(Color.WHITE)                                 //设置导航栏颜色
            setNavTextColor(Color.BLACK)                             //设置导航栏标题文字颜色
            setLightColor(true)                                      //设置状态栏字体颜色是否为亮色

            //登录按钮
            setLogBtnBackgroundPath("auth_login_log_btn_bg")         //登录按钮背景图片路径
            setLogBtnText("授权登录")                                //设置登录按钮文字
            setLogBtnHeight(50)                                      //设置登录按钮高度

            //隐藏切换账号
            setSwitchAccHidden(true)
            //勾选框隐藏与展示
            setCheckboxHidden(true)
            //隐私栏：true 展示,false 隐藏
            setPrivacyState(true)
            //协议颜色
            setAppPrivacyColor(Color.parseColor("#333333"), Color.parseColor("#FE2165"))
        }.create()
        authHelper?.setAuthUIConfig(config)
    }

    /**
     * Asks for the token only when the plain environment check passes, with a 5000 ms timeout. The
     * token or error arrives later through TokenListener, not as a return value.
     */
    fun startLogin() {
        if (isEnvAvailable()) {
            authHelper?.getLoginToken(appContext, 5000)
        } else {
            ToastUtils.show(appContext, "当前设备不支持手机号一键登录")
        }
    }

    fun isEnvAvailable(): Boolean {
        return authHelper?.checkEnvAvailable() ?: false
    }

    /**
     * The returned Unit? carries no outcome. requestToken relies on the answer arriving through
     * TokenListener.
     */
    fun verifyEnvAvailable(): Unit? {
        return authHelper?.checkEnvAvailable(2)
    }

    inner class TokenListener : TokenResultListener {

        override fun onTokenSuccess(s: String?) {
            LogUtil.log(tag, "TokenResultListener onTokenSuccess")
            try {
                val tokenRet = gson.fromJson(s, TokenRet::class.java)
                // "600000" passes the token on and "600024" reports success to onLoginResult.
                // Every other code except "600001" shows a toast containing that code.
                when (tokenRet.code) {
                    "600000" -> {
                        val token = tokenRet.token
                        onTokenReceived(token)
                    }
                    "600001" -> return  // 不关闭授权页
                    "600024" -> {
                        onLoginResult(true, tokenRet.code)
                    }
                    else -> {
                        ToastUtils.show(appContext, "登录失败请重新再试,错误码：${tokenRet.code}")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached for every code except "600001" and also after a caught exception. This means
            // the page still closes when the JSON is null or malformed.
            authHelper?.quitLoginPage()
        }

        override fun onTokenFailed(s: String?) {
            LogUtil.log(tag, "TokenResultListener onTokenFailed($s)")
            try {
                val tokenRet: TokenRet = gson.fromJson(s, TokenRet::class.java)
                // Parsing happens on the calling thread; only reporting and toasts run on the main
                // thread. onLoginResult(false) comes before the toast, so in getHelper's subclass
                // "700000" reaches onCancel and every other code reaches onFailure.
                mainHandler.post {
                    onLoginResult(false, tokenRet.code)
                    when (tokenRet.code) {
                        "600002" ->
                            ToastUtils.show(appContext, "一键登录失败，请尝试其他登录方式。")
                        "600005" ->
                            ToastUtils.show(appContext, "手机终端不安全，请尝试其他登录方式。")
                        "600007" ->
                            ToastUtils.show(appContext, "未检测到SIM卡，请检查后重试。")
                        "600008" ->
                            ToastUtils.show(appContext, "蜂窝网络未开启，请开启后重试。")
                        "600011" ->
                            ToastUtils.show(appContext, "一键登录失败，请尝试其他登录方式。")
                        "600021" ->
                            ToastUtils.show(appContext, "一键登录失败，请尝试其他登录方式。")
                        "600024" ->
                            ToastUtils.show(appContext, "支持终端验证")
                        "700000" -> {} // 不提示
                        else -> ToastUtils.show(appContext, "登录失败请重新再试,错误码：${tokenRet.code}")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            authHelper?.quitLoginPage()
        }
    }

    abstract fun onTokenReceived(token: String?)

    abstract fun onLoginResult(success: Boolean, code: String)

    /**
     * The one-key login in one request: onStart, then the token, a cancel or the failure's code.
     */
    interface Callback {
        fun onSuccess(token: String)

        fun onStart()

        fun onCancel()

        fun onFailure(msg: String?, code: String?)
    }

    /**
     * Set by requestToken and read by getHelper's subclass. Until it is set, results reach a null
     * callback and are dropped.
     */
    protected var callback: Callback? = null

    /**
     * Checks the environment first; an available one opens the login page (see getHelper).
     */
    fun requestToken(callback: Callback) {
        // Storing the callback before onStart and the check means any result the check triggers
        // finds it in place.
        this.callback = callback
        callback.onStart()
        verifyEnvAvailable()
    }

    companion object {

        private val tag = OneKeyLoginHelper::class.java.simpleName

        @JvmStatic
        fun getHelper(context: Context): OneKeyLoginHelper = object : OneKeyLoginHelper(context) {
            override fun onTokenReceived(token: String?) {
                if (token != null) callback?.onSuccess(token) else callback?.onFailure(null, null)
            }

            // Success re-enters the flow through startLogin to fetch the token. A failure with
            // "700000" counts as a cancel, and any other failure is reported with its code.
            override fun onLoginResult(success: Boolean, code: String) {
                when {
                    success -> startLogin()
                    "700000" == code -> callback?.onCancel() // 用户取消
                    else -> callback?.onFailure(null, code)
                }
            }
        }
    }

}
