/*
 * Fetches the follow list and the recommended-user list from the same follow API through the
 * signed client with the gateway tag. Each method creates its request body right away, makes the
 * call on the IO scheduler and delivers results on the main thread.
 */
package app.repository

import android.content.Context
import app.network.RetrofitProvider
import app.network.api.FuRongFollowApi
import com.renrovia.network.bean.FollowListInfo
import com.brivatix.network.bean.RecommendUserEntity
import com.brivatix.network.body.GetFuRongFollowListBody
import com.brivatix.network.body.GetFuRongRecommendListBody
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

object FuRongRepository : RetrofitProvider() {
    /**
     * 关注列表
     */
    fun getFollowList(context: Context): Observable<FollowListInfo> {
        // The follow-list body is created with no fields set. A new API proxy is created from
        // getSignedRetrofit on every subscription.
        return Observable.just(GetFuRongFollowListBody())
                .subscribeOn(Schedulers.io())
                .flatMap { getSignedRetrofit(context).create(FuRongFollowApi::class.java).loadFollowList(getGatewayTag(context), it) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 推荐列表
     */
    fun getRecommendList(context: Context): Observable<ArrayList<RecommendUserEntity>> {
        // Follows the same path as getFollowList, but calls loadRecommendList with its own empty
        // body type.
        return Observable.just(GetFuRongRecommendListBody())
                .subscribeOn(Schedulers.io())
                .flatMap { getSignedRetrofit(context).create(FuRongFollowApi::class.java).loadRecommendList(getGatewayTag(context), it) }
                .observeOn(AndroidSchedulers.mainThread())
    }
}
