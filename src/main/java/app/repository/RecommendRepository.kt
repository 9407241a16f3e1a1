/*
 * Fetches recommended users for an optional name through the signed Retrofit LiveRecommendApi,
 * tagged with the gateway tag, and delivers the list on the main thread.
 */
package app.repository

import android.content.Context
import app.network.RetrofitProvider
import app.network.api.LiveRecommendApi
import com.brivatix.network.bean.RecommendUserEntity
import com.brivatix.network.body.GetLiveRecommendBody
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RecommendRepository : RetrofitProvider() {

    @JvmStatic
    fun recommendUsers(context: Context, name: String?): Observable<ArrayList<RecommendUserEntity>> {
        // The name is set on the body as given, null included. Nothing is sent until subscription,
        // and then the request runs on the IO scheduler.
        return Observable.just(GetLiveRecommendBody().apply { this.name = name })
            .subscribeOn(Schedulers.io())
            .flatMap {
                getSignedRetrofit(context).create(LiveRecommendApi::class.java).fetchLiveRecommend(
                    getGatewayTag(context), it)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
