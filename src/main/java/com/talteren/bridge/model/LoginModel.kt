/*
 * Coordinates every login route and reports the outcome through two LiveData streams. Password,
 * QQ, WeChat, Weibo and one-key phone logins all end in a UserInfoRepository login call whose
 * result goes to LoginObserver. On success it stores the session and calls fetchUserInfo, whose
 * UserInfoObserver caches the profile and sets LoginAction.SUCCESS. loginResult receives the
 * LoginEntity from a 19122 failure, and errors set TO_LOGIN_BY_PASSWORD. The same loading view is
 * passed through every stage: SDK listeners hide it before the server call, and fetchUserInfo
 * shows it again.
 */
package com.talteren.bridge.model

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.social.SocialShareClient
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.LoginEntity
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.repository.enums.AuthType
import com.renrovia.network.repository.enums.PhoneAuthType
import com.renrovia.network.repository.hibi.UserInfoRepository
import com.google.gson.reflect.TypeToken
import com.garnetro.qqhelper.login.bean.QQLoginInfo
import com.garnetro.wechathelper.net.response.AccessTokenInfo
import com.garnetro.wechathelper.net.response.WeChatUserInfo
import com.garnetro.weibohelper.entity.WeiBoError
import com.garnetro.weibohelper.entity.WeiBoOauth2AccessToken
import com.garnetro.weibohelper.listener.WeiBoAuthListener
import attribution.SessionManager
import analytics.UMengTracker
import io.reactivex.disposables.Disposable
import j7.AuthListener
import loading.LoadingView2
import app.login2.OneKeyLoginHelper
import r7.WeChatAuthListener
import java.lang.reflect.Type

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class LoginModel : ViewModel() {

    private val loginActionLiveData = MutableLiveData<LoginAction>()
    private val loginResultLiveData = MutableLiveData<LoginEntity>()

    /**
     * Exposes the mutable LiveData itself, so outside code can also write to it. Setting value, as
     * the observers here do, must happen on the main thread.
     */
    val loginAction: MutableLiveData<LoginAction>
        get() = loginActionLiveData

    val loginResult: MutableLiveData<LoginEntity>
        get() = loginResultLiveData

    // 成功登录后拉取用户信息并缓存
    private fun fetchUserInfo(account: String, loadingView: LoadingView2?) {
        // Loading is shown again because the login listeners hide it before the login request
        // starts. UserInfoObserver hides it again on error or on completion.
        loadingView?.showLoading()
        UserInfoRepository
            .getUserInfoByName(account)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserInfoObserver(loadingView, this))
    }

    /**
     * 通过第三方登录
     * @param authType 第三方登录类别(微博，QQ) 参考[AuthType]
     * @param phoneAuthType 手机登录类别(密码，短信)
     * @param openId QQ、微信登录时传入此字段，微博登录为空
     * @param accessToken 微博、QQ、微信登录token
     * @param refreshToken 微信、QQ登陆为空 ,WEIBO登录token
     */
    fun loginByThirdParty(loadingView: LoadingView2?, authType: AuthType,
                          phoneAuthType: PhoneAuthType, openId: String?,
                          accessToken: String?,
                          refreshToken: String?) {
        // The listener classes below call this directly for QQ, WeChat, Weibo and one-key logins.
        // The doOnNext step sits after observeOn, so it runs on the main thread for each emitted
        // item before LoginObserver receives it.
        UserInfoRepository.loginWithTokens(authType, phoneAuthType, openId, accessToken,
            refreshToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // 删除上次使用密码登陆的缓存
                AppLocalConfig.saveLastLoginCountryCode("86")
                // Resets the remembered country code to 86 and clears the stored phone number,
                // because these two fields track only password logins.
                AppLocalConfig.saveLastLoginPhoneNumber(null)
            }
            .subscribe(LoginObserver(loadingView))
    }

    /**
     * 用密码登陆
     */
    fun loginByPassword(countryCode: String, phoneNumber: String, password: String,
                        loadingView: LoadingView2?) {
        // Unlike the third-party route, this stores the entered country code and phone number
        // through AppLocalConfig in doOnNext. That replaces the values a third-party login resets.
        UserInfoRepository.loginWithPhoneToken(AuthType.PHONE, PhoneAuthType.PASSWORD,
            countryCode, phoneNumber, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // 缓存密码登陆的国际电话区号及手机号
                AppLocalConfig.saveLastLoginCountryCode(countryCode)
                AppLocalConfig.saveLastLoginPhoneNumber(phoneNumber)
            }
            .subscribe(LoginObserver(loadingView))
    }

    fun loginByQq(activity: Activity, loadingView: LoadingView2?) {
        SocialShareClient.getInstance().getQqShareClient().authorize(activity, QqLoginListener(loadingView, activity, this))
        // The analytics event is logged as soon as authorization is started, whatever its outcome.
        UMengTracker.onEvent(UMengEvent.UMENG_QQ_login)
    }

    fun loginByWeChat(loadingView: LoadingView2?) {
        SocialShareClient.getInstance().getWechatShareClient().login(WeChatLoginListener(loadingView, this))
        UMengTracker.onEvent(UMengEvent.UMENG_WeChat_login)
    }

    fun loginByWeibo(loadingView: LoadingView2?) {
        SocialShareClient.getInstance().getWeiBoShareClient().login(WeiboLoginListener(loadingView, this))
        UMengTracker.onEvent(UMengEvent.UMENG_Weibo_login)
    }

    inner class LoginObserver(private val loadingView: LoadingView2?) :
        ResponseObserver<LoginEntity, LoginEntity>() {

        override fun onSuccess(t: LoginEntity) {
            // newReg only triggers the SessionManager hook. Saving the session and fetching the
            // profile run for new and existing users alike.
            if (t.newReg) {
                // 新注册用户
                SessionManager.onNewRegister()
            }
            saveSession(t.sessionId, t.name)
            // t.name serves both as the session name and as the account for the profile lookup.
            fetchUserInfo(t.name, loadingView)
        }

        override fun onFail(response: FailResponse<LoginEntity>?) {
            // Code 19122 carries a LoginEntity in the failure body, which is posted to loginResult
            // for the UI instead of a toast. postValue defers delivery to the main thread.
            if (response?.code == "19122") {
                // 用户不存在则进行注册
                loginResult.postValue(response?.data)
            } else {
                ToastUtil2.show(EVBaseNetworkClient.instanceLazy,"登录失败:" + response?.message)
            }
        }

        /**
         * Any error sends the UI to the password screen rather than showing a message. Loading is
         * not hidden here.
         */
        override fun onError(e: Throwable) {
            e.printStackTrace()
            // 跳转到手机号密码登陆界面（输入手机号）
            loginAction.value = LoginAction.TO_LOGIN_BY_PASSWORD
        }

        override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
        }

        /**
         * Supplies the full generic type FailResponse<LoginEntity>, which the anonymous TypeToken
         * subclass keeps at runtime.
         */
        override fun getType(): Type {
            return object : TypeToken<FailResponse<LoginEntity>>() {}.type
        }
    }

    /**
     * Bridges the QQ SDK callbacks. onStart shows loading, and every other callback hides it.
     * onNotInstall also shows a toast through the activity's application context. Only onSuccess
     * continues to loginByThirdParty.
     */
    inner class QqLoginListener(
        private val loadingView: LoadingView2?,
        private val activity: Activity,
        private val model: LoginModel
    ) : AuthListener {

        override fun onProgress(integer: Int) {
            loadingView?.hideLoading()
        }

        /**
         * 授权成功
         *
         * @param qqLoginInfo 登录用户信息：openid、access_token
         */
        override fun onSuccess(qqLoginInfo: QQLoginInfo?) {
            loadingView?.hideLoading()
            // refreshToken is null for QQ. A null qqLoginInfo passes null for both openId and the
            // token.
            model.loginByThirdParty(
                loadingView,
                AuthType.QQ,
                PhoneAuthType.QUICK,
                qqLoginInfo?.openid,
                qqLoginInfo?.access_token,
                null
            )
        }

        override fun onError(code: Int?, message: String?, detail: String?) {
            loadingView?.hideLoading()
        }

        override fun onCancel() {
            loadingView?.hideLoading()
        }

        override fun onFinish() {
            loadingView?.hideLoading()
        }

        override fun onStart() {
            loadingView?.showLoading()
        }

        override fun onNotInstall() {
            ToastUtil2.show(activity.applicationContext, "QQ未安装")
            loadingView?.hideLoading()
        }
    }

    /**
     * Follows the same pattern as the QQ listener, except that a missing WeChat app only hides
     * loading and shows no toast.
     */
    inner class WeChatLoginListener(
        private val loadingView: LoadingView2?,
        private val model: LoginModel
    ) : WeChatAuthListener {

        override fun onNotInstall() {
            loadingView?.hideLoading()
        }

        /**
         * 微信登陆成功时，调用三方登陆接口
         */
        override fun onSuccess(accessTokenInfo: AccessTokenInfo?, weChatUserInfo: WeChatUserInfo?) {
            loadingView?.hideLoading()
            // The openid comes from the user-info object and the token from the separate
            // access-token object, so either can be null on its own.
            model.loginByThirdParty(
                loadingView,
                AuthType.WECHAT, PhoneAuthType.QUICK,
                weChatUserInfo?.openid,
                accessTokenInfo?.access_token,
                null
            )
        }

        override fun onError(code: Int?, message: String?) {
            loadingView?.hideLoading()
        }

        override fun onCancel() {
            loadingView?.hideLoading()
        }

        override fun onFinish() {
            loadingView?.hideLoading()
        }

        override fun onStart() {
            loadingView?.showLoading()
        }
    }

    /**
     * Weibo reports the start and end of loading separately. It is the only route that passes a
     * refresh token to loginByThirdParty.
     */
    inner class WeiboLoginListener(
        private val loadingView: LoadingView2?,
        private val model: LoginModel
    ) : WeiBoAuthListener {

        override fun onLoadingStart() {
            loadingView?.showLoading()
        }

        override fun onLoadingEnd() {
            loadingView?.hideLoading()
        }

        override fun onNotInstall() {
            loadingView?.hideLoading()
            ToastUtil2.show(EVBaseNetworkClient.instanceLazy, "微博未安装")
        }

        /**
         * 微博登陆
         * @param weiBoOauth2AccessToken 由登陆成功的回调提供 包含access_token, refresh_token
         * loginByThirdParty 调用三方登陆接口时，openId传空值
         */
        override fun onComplete(weiBoOauth2AccessToken: WeiBoOauth2AccessToken?) {
            loadingView?.hideLoading()
            model.loginByThirdParty(
                loadingView,
                AuthType.SINA,
                PhoneAuthType.QUICK,
                "",
                weiBoOauth2AccessToken?.mAccessToken,
                weiBoOauth2AccessToken?.mRefreshToken
            )
        }

        override fun onCancel() {
            loadingView?.hideLoading()
        }

        override fun onError(weiBoError: WeiBoError?) {
            loadingView?.hideLoading()
        }
    }

    /**
     * A null session id or name becomes an empty string, so setSession always receives non-null
     * values.
     */
    fun saveSession(sessionId: String?, name: String?) {
        EVBaseNetworkClient.instance.setSession(sessionId ?: "", name ?: "")
    }

    /**
     * Ends every successful login. onSuccess caches the profile, while SUCCESS is set in
     * onComplete rather than in onSuccess.
     */
    inner class UserInfoObserver(
        private val loadingView: LoadingView2?,
        private val model: LoginModel
    ) : ResponseObserver<UserInfoEntity, Any>() {

        override fun onError(e: Throwable) {
            e.printStackTrace()
            loadingView?.hideLoading()
            // 跳转到手机号密码登陆界面（输入手机号）
            model.loginAction.value = LoginAction.TO_LOGIN_BY_PASSWORD
        }

        override fun onSuccess(t: UserInfoEntity) {
            // 缓存登陆信息
            AppLocalConfig.saveUserInfo(t)
        }

        /**
         * A failure response does nothing here; loading is hidden and an action is set only by
         * onError or onComplete.
         */
        override fun onFail(response: FailResponse<Any>?) {}
        /**
         * super.onComplete runs first. Then loading is hidden and SUCCESS is set on the main
         * thread, where the chain delivers.
         */
        override fun onComplete() {
            super.onComplete()
            loadingView?.hideLoading()
            model.loginAction.value = LoginAction.SUCCESS
        }
    }

    /**
     * Requests a token from OneKeyLoginHelper. On success the token feeds loginByThirdParty as a
     * PHONE/QUICK login; on failure a toast is shown and then failListener is called.
     */
    fun loginByOneKey(loadingView: LoadingView2?, failListener: () -> Unit) {
        OneKeyLoginHelper.getHelper(EVBaseNetworkClient.instanceLazy)
            .requestToken(
                OneKeyLoginCallback(
                    loadingView,
                    this,
                    failListener
                )
            )
    }

    inner class OneKeyLoginCallback(
        private val loadingView: LoadingView2?,
        private val model: LoginModel,
        private val failListener: () -> Unit
    ) : OneKeyLoginHelper.Callback {
        /**
         * The token is sent as accessToken, with no openId and no refresh token.
         */
        override fun onSuccess(token: String) {
            loadingView?.hideLoading() // 关闭弹窗loading
            model.loginByThirdParty(
                loadingView,
                AuthType.PHONE,
                PhoneAuthType.QUICK,
                null,
                token,
                null
            )
        }

        override fun onStart() {
            loadingView?.showLoading()
        }

        override fun onCancel() {
            loadingView?.hideLoading() // 关闭弹窗loading
        }

        /**
         * msg and code are not used. Every failure shows the same toast and then invokes
         * failListener.
         */
        override fun onFailure(msg: String?, code: String?) {
            loadingView?.hideLoading() // 关闭弹窗loading
            ToastUtil2.show(EVBaseNetworkClient.instanceLazy,  "未获取到手机号码，请用密码登录")
            failListener()

        }
    }

}
