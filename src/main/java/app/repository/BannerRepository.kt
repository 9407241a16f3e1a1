/*
 * Loads the banner list through the signed Retrofit client and sends the stored session id as a
 * request parameter. The network call runs on the IO scheduler, and results are delivered on the
 * Android main thread.
 */
package app.repository

import android.content.Context
import app.login.LoginCache
import app.network.RetrofitProvider
import app.network.api.BannerApi
import com.brivatix.network.bean.BannerEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

object BannerRepository: RetrofitProvider() {
    /**
     * 获取 banner 数据
     */
    fun getBanners(context: Context): Observable<ArrayList<BannerEntity>> {
        // Observable.just builds the map right away, so the session id is read on the caller's
        // thread when getBanners is called, not when the stream is subscribed. With no session id,
        // the map is sent empty.
        return Observable.just(HashMap<String, String>().also {
            val sessionId = LoginCache.getInstance(context).getSessionId()
            if (null != sessionId) {
                it["sessionid"] = sessionId
            }
        })
                .subscribeOn(Schedulers.io())
                .flatMap { getSignedRetrofit(context).create(BannerApi::class.java).fetchBanners(getGatewayTag(context), it) }
                .observeOn(AndroidSchedulers.mainThread())
    }
}
