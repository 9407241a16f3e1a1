/*
 * A single call that posts the createParams() body to LoginStatusService.checkLogin. The untyped
 * Observable is returned unsubscribed and without schedulers.
 */
package repository

import api.LoginStatusService
import com.lorvedor.sdk.network.EVBaseNetworkClient
import io.reactivex.Observable
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 启动时检查本地会话在服务端是否仍然有效
 */
object LoginStatusRepository : BaseRepository() {

    private val service: LoginStatusService
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(LoginStatusService::class.java)

    fun checkLogin(): Observable<Any> = service.checkLogin(createParams())
}
