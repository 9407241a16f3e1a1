/*
 * Links and unlinks third-party social accounts (QQ, Weibo, WeChat) for the current user.
 * authorize starts the platform's own login through SocialShareClient and takes an open id, access
 * token, optional refresh token, expiry and extra value from the callback. It hands these to
 * doBindBoxed, which asks AppgwRepository to verify them and only then calls bind. bind and unbind
 * call the backend on the io scheduler and, when the response succeeds, rewrite the auth list of
 * the user cached in AppLocalConfig and publish that list through authLiveData. Toasts then report
 * the outcome on the main thread.
 */
package com.prirara.renrovia.module

import android.app.Activity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.brivatix.social.SocialShareClient
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.ToastUtil2
import com.renrovia.common.util.NumberUtils
import com.renrovia.network.bean.UserAuthEntity
import com.renrovia.network.repository.enums.AuthType
import com.garnetro.qqhelper.login.bean.QQLoginInfo
import com.garnetro.wechathelper.net.response.AccessTokenInfo
import com.garnetro.wechathelper.net.response.WeChatUserInfo
import com.garnetro.weibohelper.entity.WeiBoError
import com.garnetro.weibohelper.entity.WeiBoOauth2AccessToken
import com.garnetro.weibohelper.listener.WeiBoAuthListener
import j7.AuthListener
import loading.LoadingView2
import r7.WeChatAuthListener
import com.lorvedor.sdk.network.observer.LoadingObserver
import repository.AppgwRepository

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
@StabilityInferred(parameters = 0)
class AccountManagementModel :ViewModel(){


    /** The mutable instance itself, so callers can post to it as well as observe it. */
    val authLiveData = MutableLiveData<ArrayList<UserAuthEntity>>()

     /**
      * Dispatches on authType to the matching platform login; any other type does nothing. The
      * optional loading view is shown by each start callback and hidden by each success, error,
      * not-installed and cancel callback, so it is down before a toast appears or a bind request
      * starts.
      */
     fun authorize(activity: Activity, authType : AuthType, loading: LoadingView2?) {
        when(authType){
            AuthType.QQ -> {
                SocialShareClient.getInstance().getQqShareClient().authorize(activity,object :AuthListener{
                    override fun onSuccess(info: QQLoginInfo?) {
                        loading?.hideLoading()
                        val openId = info?.openid
                        val accessToken = info?.access_token
                        // expires_in goes through NumberUtils.toLong with 0L as the fallback
                        // value; bind later sends any non-positive duration as 0.
                        val expiresInMillis = (NumberUtils.toLong(info?.expires_in , 0L ))
                        // QQ supplies no refresh token or extra value here, so both are sent as
                        // empty strings.
                        doBindBoxed(loading = loading,authType = AuthType.QQ,openId  =  openId ,accessToken =  accessToken ,refreshToken =  "" , longExpires =expiresInMillis,extra =  "")
                    }

                    override fun onError(code: Int?, message: String?, detail: String?) {
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy() , "QQ认证失败")
                        loading?.hideLoading()
                    }

                    override fun onFinish() {
                        loading?.hideLoading()
                    }

                    override fun onNotInstall() {
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy() , "QQ未安装")
                        loading?.hideLoading()
                    }

                    override fun onStart() {
                        loading?.showLoading()
                    }

                    override fun onCancel() {
                        loading?.hideLoading()
                    }

                    override fun onProgress(progress: Int) {
                        loading?.hideLoading()
                    }

                })
            }
            AuthType.SINA -> {
                SocialShareClient.getInstance().getWeiBoShareClient().login(object : WeiBoAuthListener {
                    override fun onComplete(token: WeiBoOauth2AccessToken?) {
                        loading?.hideLoading()
                        val openId = token?.mUid
                        val accessToken = token?.mAccessToken
                        val refreshToken = token?.mRefreshToken
                        val expiresTime = token?.mExpiresTime
                        // Weibo gives an absolute expiry time, so it is turned into a remaining
                        // duration. For example, an expiry at now + 7,200,000 ms yields 7,200,000.
                        // A missing time yields a negative value, which bind sends as 0.
                        val expiresInMillis = (expiresTime ?: 0L) - System.currentTimeMillis()
                        doBindBoxed(loading = loading,authType = AuthType.SINA,openId  =  openId ,accessToken =  accessToken ,refreshToken =  refreshToken , longExpires =expiresInMillis,extra =  "")
                    }

                    override fun onError(e: WeiBoError?) {
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy() , "新浪微博认证失败")
                        loading?.hideLoading()
                    }

                    override fun onNotInstall() {
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy() , "新浪微博未安装")
                        loading?.hideLoading()
                    }

                    override fun onCancel() {
                        loading?.hideLoading()
                    }

                    override fun onLoadingEnd() {
                        loading?.hideLoading()
                    }

                    override fun onLoadingStart() {
                        loading?.showLoading()
                    }

                })
            }
            AuthType.WECHAT -> {
                SocialShareClient.getInstance().getWechatShareClient().login(object : WeChatAuthListener {
                    override fun onError(code: Int?, message: String?) {
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(),"微信认证失败")
                        loading?.hideLoading()
                    }

                    override fun onSuccess(tokenInfo: AccessTokenInfo?, userInfo: WeChatUserInfo?) {
                        loading?.hideLoading()
                        val openId = userInfo?.openid
                        val accessToken = tokenInfo?.access_token
                        // The expiry is passed on as received and may be null; doBindBoxed accepts
                        // a nullable Long and substitutes 0 only when it calls bind.
                        val expiresInMillis = tokenInfo?.expires_in
                        // The union id travels as the extra value; WeChat is the only branch here
                        // that fills it.
                        val extra = tokenInfo?.unionid
                        doBindBoxed(loading = loading,authType = AuthType.WECHAT,openId  =  openId ,accessToken =  accessToken ,refreshToken =  "" , longExpires =expiresInMillis,extra =  extra)
                    }

                    override fun onFinish() {
                        loading?.hideLoading()
                    }

                    override fun onNotInstall() {
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy() , "微信未安装")
                        loading?.hideLoading()
                    }

                    override fun onStart() {
                        loading?.showLoading()
                    }

                    override fun onCancel() {
                        loading?.hideLoading()
                    }

                })
            }
            else -> {}
        }
    }

    /**
     * Sends the already verified credentials to the backend binding call. It is reached only from
     * the success path of doBindBoxed, so verification has passed whenever it runs.
     */
    private fun bind(loading: LoadingView2?,
                      authType: AuthType,
                      openId : String?,
                      accessToken: String? ,
                      refreshToken: String? ,
                      longExpires: Long ,
                      extra: String? ){

        // Non-positive durations are sent as 0. For example, -3000 becomes 0, while 7200000 passes
        // unchanged.
        val times = if (0 < longExpires ) longExpires  else  0L
        AppgwRepository.bindAuth(openId,authType,"",accessToken,refreshToken,times, extra)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                if(it.isSuccess){
                    val auth = UserAuthEntity().apply {
                        // The stored expiry is an absolute timestamp built from the unclamped
                        // duration plus the current time, e.g. 7200000 plus now in milliseconds,
                        // kept as a string.
                        expire_time = (longExpires + System.currentTimeMillis()).toString()
                        token = openId
                        login =  0
                        type  = authType.type
                    }
                    // If there is no cached user or it has no auth list, nothing is appended and
                    // authLiveData is not updated. saveUserInfo is still called with whatever info
                    // holds.
                    val info = AppLocalConfig.getCurrentUserInfo()
                    val authItem =info?.auth
                    // The new entry is appended without looking for an existing entry of the same
                    // type, so each successful bind adds one entry.
                    authItem?.add(auth)
                    info?.auth = authItem
                    AppLocalConfig.saveUserInfo(info)
                    authItem?.let {
                        authLiveData.postValue(it)
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : LoadingObserver<Any>(loading){
                override fun onSuccess(t: Any?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy()  ,"绑定成功")
                }
                override fun onFail(detail: BaseResponse<Any>?) {
                   // The merge-conflict code gets its own message; any other failure shows the
                   // code returned by the server.
                   if(detail?.code == "E_AUTH_MERGE_CONFLICTS"){
                       ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy() , "您的帐号已被其它帐号绑定过，无法完成绑定。")
                   }else{
                       ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy()  ,"绑定失败，错误码："+ (detail?.code))
                   }
                }

                override fun onException(e: Throwable) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy()  ,"绑定异常，请稍后重试")
                }

            })
    }

    // Verifies the third-party authorization first and binds it once the check succeeds.
    private fun doBindBoxed(loading: LoadingView2?,
                       authType: AuthType,
                       openId : String?,
                       accessToken: String? ,
                       refreshToken: String? ,
                       longExpires: Long? ,
                       extra: String? ){
        // The nullable expiry goes to verification unchanged, while bind receives 0 in its place.
        AppgwRepository.verifyAuth(openId,authType,accessToken,refreshToken,longExpires, extra)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : LoadingObserver<Any>(loading){
                override fun onSuccess(t: Any?) {
                    // Binding is chained here so it starts only after verification succeeds, and
                    // the same loading view is handed on to the second request.
                    bind(loading, authType, openId , accessToken,  refreshToken, longExpires?:0L,  extra)
                }
                override fun onFail(detail: BaseResponse<Any>?) {
                    // This split matches the one in bind: the merge-conflict code gets a dedicated
                    // message, and any other code is shown in a generic failure text.
                    if(detail?.code == "E_AUTH_MERGE_CONFLICTS"){
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy() ,"您的帐号已被其它知足帐号绑定过，无法完成绑定。" )
                    }else{
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy()  ,"操作失败：错误码："+ (detail?.code))
                    }
                }

                override fun onException(e: Throwable) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy()  ,"操作异常：请稍后重试。")
                }

            })
    }

    /**
     * Removes the linked account of the given type on the backend. On success, it also removes
     * matching entries from the cached user and posts the remaining list. It takes no loading
     * view, so its observer is built without one.
     */
    fun unbind(authType : AuthType){
        AppgwRepository.unbindAuth(authType)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                if(it.isSuccess){
                    val user = AppLocalConfig.getCurrentUserInfo()
                    val auth  = user?.auth
                    auth?.let {
                        // An explicit iterator lets entries be removed while the list is walked,
                        // since removing through the list inside a for loop would throw
                        // ConcurrentModificationException. Every entry whose type matches is
                        // dropped, not just the first.
                        val iterator = auth.iterator()
                        while (iterator.hasNext() ) {
                            val next = iterator.next()
                            if(next.type == authType.type){
                                iterator.remove()
                            }
                        }
                    }
                    // The user is saved even when its auth list is null, and in that case no value
                    // is posted.
                    user?.auth  = auth
                    AppLocalConfig.saveUserInfo(user)
                    auth?.let { authLiveData.postValue(auth) }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : LoadingObserver<Any>(){
                override fun onSuccess(t: Any?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy()  ,"解绑成功")
                }
                override fun onFail(detail: BaseResponse<Any>?) {
                    // The failure toast shows the server's message text directly instead of a
                    // fixed string.
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(),detail?.message )
                }

                override fun onException(e: Throwable) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy()  ,"解绑异常，请稍后重试。")
                }
            })
    }


}
