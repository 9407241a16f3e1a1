/*
 * Sends a follow request for a user name through the signed Retrofit FollowApi, tagged with the
 * gateway tag, and delivers the response on the main thread.
 */
package app.repository

import android.content.Context
import app.network.RetrofitProvider
import app.network.api.FollowApi
import com.brivatix.network.bean.FollowResponseEntity
import com.brivatix.network.body.FollowBody
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object FollowRepository : RetrofitProvider() {

    //关注
    fun follow(context: Context, name: String): Observable<FollowResponseEntity> {
        val body = FollowBody()
        body.name = name
        // Creating the API inside flatMap after subscribeOn(io) defers the Retrofit setup and the
        // call until subscription and runs both on the IO scheduler.
        val observable = Observable.just(body).subscribeOn(Schedulers.io()).flatMap {
            getSignedRetrofit(context).create(FollowApi::class.java).followUser(
                getGatewayTag(context),
                it
            )
        }.observeOn(AndroidSchedulers.mainThread())
        return observable
    }
}
